// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.ActivityUtils): starts an activity from the
// application context (FLAG_ACTIVITY_NEW_TASK; with the app's one task affinity it opens on top of
// the current screen).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;

public final class ActivityUtils {
    public static void startActivity(Intent intent) {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
