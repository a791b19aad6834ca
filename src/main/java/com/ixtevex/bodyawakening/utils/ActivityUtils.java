/*
 * Starts an activity from another one with exactly one string extra attached, and nothing else on
 * the intent.
 */
package com.ixtevex.bodyawakening.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转工具
 */
public class ActivityUtils {

    /**
     * 打开 cls，并带上一个字符串参数 key=value
     */
    public static void goToActivityWithFlag(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }
}
