/*
 * Turns off swipe paging by reporting every touch as neither intercepted nor consumed.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手滑动翻页的 ViewPager，只能由代码 setCurrentItem 翻页（如基本设置：填好名字才进入下一步）。
 * 页面里的点击照常传给子 View。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves each touch to the child views, so taps inside a page still work.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the event here means a drag never turns the page.
        return false;
    }
}
