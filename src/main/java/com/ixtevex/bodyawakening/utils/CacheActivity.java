/*
 * Collects activities in a static list so a multi-screen flow can be closed all at once by
 * finishActivity; the list keeps them referenced until then.
 */
package com.ixtevex.bodyawakening.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记住一组页面，流程结束时一起关闭
 */
public class CacheActivity {
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Null and already-added activities are skipped, so each one is finished at most once per
        // round.
        if (activity != null && !sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    /**
     * 关闭记住的所有页面并清空
     */
    public static void finishActivity() {
        for (Activity activity : sActivities) {
            if (!activity.isFinishing()) activity.finish();
        }
        sActivities.clear();
    }
}
