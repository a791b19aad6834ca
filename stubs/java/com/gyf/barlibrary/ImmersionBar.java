// Stand-in for ImmersionBar (com.gyf.barlibrary): colours the status and navigation bars from colour
// resources, sizes a placeholder view to the status bar height, hides bars. Keeps no state between
// calls, so destroy() has nothing to release and may be called any number of times.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarViewId, mStatusBarColorRes, mNavigationBarColorRes;
    private boolean mDarkFont, mFullScreen, mTransparent;
    private float mDarkAlpha;
    private BarHide mBarHide;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    /**
     * This returns a new builder on every call. The library keeps one instance per activity until
     * destroy(), so here settings from an earlier with(...) chain do not carry over.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** 该 view 充当状态栏：高度设为状态栏高度，背景为状态栏颜色，内容延伸到状态栏下 */
    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColorRes = colorRes;
        return this;
    }

    /** 深色状态栏图标；系统不支持时（6.0 以下）给状态栏颜色叠加 alpha 的黑色 */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar transparentBar() {
        mTransparent = true;
        return this;
    }

    public void init() {
        View bar = mStatusBarViewId == 0 ? null : mActivity.findViewById(mStatusBarViewId);
        if (bar != null) {
            ViewGroup.LayoutParams lp = bar.getLayoutParams();
            if (lp != null) {
                lp.height = statusBarHeight();
                bar.setLayoutParams(lp);
            }
        }
        // Below API 21 only the placeholder view's height is set. On API 19 and 20 the library
        // also colours the status bar, using translucent flags and a view it adds itself.
        if (Build.VERSION.SDK_INT < 21) return;
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int statusColor = mTransparent ? Color.TRANSPARENT
                : mStatusBarColorRes != 0 ? ContextCompat.getColor(mActivity, mStatusBarColorRes) : window.getStatusBarColor();
        if (mDarkFont) {
            if (Build.VERSION.SDK_INT >= 23) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else statusColor = darken(statusColor, mDarkAlpha);
        }
        if (bar != null) {
            bar.setBackgroundColor(statusColor);
            statusColor = Color.TRANSPARENT;
        }
        if (bar != null || mFullScreen || mTransparent) ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mFullScreen) ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.setStatusBarColor(statusColor);
        if (mTransparent || mFullScreen) window.setNavigationBarColor(Color.TRANSPARENT);
        else if (mNavigationBarColorRes != 0) window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColorRes));
        if (mBarHide == BarHide.FLAG_HIDE_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        window.getDecorView().setSystemUiVisibility(ui);
    }

    public void destroy() {
    }

    private int statusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, float alpha) {
        float f = 1 - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * f), (int) (Color.green(color) * f), (int) (Color.blue(color) * f));
    }
}
