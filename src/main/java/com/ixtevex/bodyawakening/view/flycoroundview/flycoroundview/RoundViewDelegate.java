/*
 * Replaces a view's plain colour background with a GradientDrawable of the same colour. The owning
 * view resets that drawable's corner radius on each size change.
 */
package com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 圆角背景：填充色取布局里 android:background 给的颜色（没有时透明），圆角为高度的一半。
 */
public class RoundViewDelegate {

    private final View mView;
    private final GradientDrawable mDrawable = new GradientDrawable();

    public RoundViewDelegate(View view) {
        mView = view;
        Drawable background = view.getBackground();
        // Other drawables, such as images or selectors, are left as they are. In that case the
        // rounded drawable is installed only when setBackgroundColor is called.
        if (background == null || background instanceof ColorDrawable) {
            mDrawable.setColor(background == null ? Color.TRANSPARENT : ((ColorDrawable) background).getColor());
            view.setBackground(mDrawable);
        }
    }

    public void setBackgroundColor(int color) {
        mDrawable.setColor(color);
        mView.setBackground(mDrawable);
    }

    /**
     * 尺寸变化时由 View 调用。
     */
    void onSizeChanged(int w, int h) {
        // For a 200x60 view the radius is 30, which gives pill-shaped ends.
        mDrawable.setCornerRadius(Math.min(w, h) / 2f);
    }
}
