/*
 * Gives the screen width in pixels from the system display metrics; the context argument is never
 * used.
 */
package com.ixtevex.bodyawakening.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 应用显示信息
 */
public class APPInfo {

    /**
     * 屏幕宽度（像素）：取自系统资源，任何 context 都一样，context 可为 null（界面已关闭时）
     */
    public static int getWidth(Context context) {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
