/*
 * Rounds its background through a RoundViewDelegate created after the XML background is applied,
 * and forwards size changes so the radius follows. getDelegate lets code change the fill colour
 * later.
 */
package com.ixtevex.bodyawakening.view.flycoroundview.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角背景的 TextView，背景见 RoundViewDelegate。
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate mDelegate;

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDelegate.onSizeChanged(w, h);
    }
}
