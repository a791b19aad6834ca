/*
 * Fills a rounded bar upward from the bottom, with a height equal to the clamped progress fraction
 * of the view height. Each setter stores its value and invalidates.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevex.bodyawakening.R;

/**
 * 柱状图里的一根柱子：从底部往上画 progress/maxProgress 高的圆角蓝色条。
 */
public class StripShapeBar extends View {

    private int mMaxProgress = 100;
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public StripShapeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.public_blue));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative maximum or progress draws nothing, which also avoids dividing by zero
        // below.
        if (mMaxProgress <= 0 || mProgress <= 0) {
            return;
        }
        float barHeight = getHeight() * Math.min(mProgress, mMaxProgress) / (float) mMaxProgress;
        mRect.set(0, getHeight() - barHeight, getWidth(), getHeight());
        // The corner radius is capped at half the bar's height and half its width. For example, a
        // width of 20 and a bar height of 6 give a radius of 3, so a short bar stays rounded.
        float radius = Math.min(getWidth() / 2f, barHeight / 2f);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
