/*
 * Keeps the single Application object in a static field set in onCreate so code without a Context
 * can reach it, and holds grid sizes shared across screens.
 */
package com.ixtevex.bodyawakening;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口。保存应用实例，供 ACache、MyToast、OSUtil 等不带 Context 参数的工具使用。
 */
public class BodyApplication extends Application {
    private static BodyApplication sInstance;

    /**
     * 课程表格子视图的宽高，由 TableFragment 测量后写入
     */
    public static int GRIDVIEW_WIDTH;
    public static int GRIDVIEW_HEIGHT;
    /**
     * 课程表可见区域的高度
     */
    public static int GRIDVIEW_visibility_Height;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static BodyApplication getInstance() {
        return sInstance;
    }

    /**
     * Usable only after onCreate has run; before that sInstance is null.
     */
    public static Context context() {
        return sInstance.getApplicationContext();
    }
}
