// Stand-in for StatusBarUtil (com.jaeger.library): paints the status bar.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /** statusBarAlpha 0..255：叠加在颜色上的黑色透明度，0 为原色 */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Below API 21 this stub leaves the status bar as it is, unlike StatusBarUtil, which on
        // API 19 and 20 makes the bar translucent and lays a colored view under it.
        if (Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float f = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * f), (int) (Color.green(color) * f), (int) (Color.blue(color) * f)));
    }
}
