// Stand-in for ImmersionBar (com.gyf.barlibrary): which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /** 隐藏状态栏和导航栏 */
    FLAG_HIDE_BAR,
    /** 只隐藏状态栏 */
    FLAG_HIDE_STATUS_BAR
}
