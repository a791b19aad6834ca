// 替身 (stand-in) for the library BGABaseAdapter (cn.bingoogolapple.baseadapter), written from how this app calls it.
package cn.bingoogolapple.baseadapter;

import android.app.Application;

public class BGABaseAdapterUtil {

    /** 当前进程的 Application（没有初始化入口，从 ActivityThread 取） */
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
