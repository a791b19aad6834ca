/*
 * Creates a RoundViewDelegate once the XML attributes, including the background, are in place. It
 * forwards every size change so the delegate can reset the corner radius to half the shorter side.
 */
package com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角背景的 RelativeLayout，背景见 RoundViewDelegate。
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final RoundViewDelegate mDelegate;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDelegate.onSizeChanged(w, h);
    }
}
