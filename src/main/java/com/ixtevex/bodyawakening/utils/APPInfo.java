package com.ixtevex.bodyawakening.utils;

import android.content.Context;

/**
 * 应用显示信息
 */
public class APPInfo {

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
