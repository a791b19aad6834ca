// Stand-in for FlycoTabLayout (com.flyco.tablayout): one tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** 选中时的图标，0 表示无图标 */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
