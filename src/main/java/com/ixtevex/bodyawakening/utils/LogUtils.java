/*
 * Error logging; the one-argument e uses the fixed BodyAwakening tag, and a null msg is logged as
 * "null".
 */
package com.ixtevex.bodyawakening.utils;

import android.util.Log;

/**
 * 错误日志
 */
public class LogUtils {
    private static final String TAG = "BodyAwakening";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
