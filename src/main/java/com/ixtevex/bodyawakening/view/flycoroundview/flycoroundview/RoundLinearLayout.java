/*
 * Hands its background to a RoundViewDelegate in the constructor, after the XML background has
 * been applied. It passes every new size to the delegate, so the corners stay at half the shorter
 * side.
 */
package com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角背景的 LinearLayout，背景见 RoundViewDelegate。
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate mDelegate;

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDelegate.onSizeChanged(w, h);
    }
}
