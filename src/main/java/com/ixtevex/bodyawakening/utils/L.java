/*
 * Sends verbose log lines; String.valueOf logs a null msg as "null".
 */
package com.ixtevex.bodyawakening.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
