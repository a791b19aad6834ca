/*
 * Draws a full ring as the base, then an arc over it whose sweep is the progress fraction. Each
 * setter only stores its value and invalidates, so every draw uses the latest values. The ring is
 * centred in the largest square that fits the view.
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
 * 环形进度：灰色底环上从 12 点方向顺时针画 progress/maxProgress 的蓝色弧。
 */
public class RoundProgressBar extends View {

    private int mMaxProgress = 100;
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 4dp, converted to pixels using the screen density.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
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
        float half = mPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The square is inset by half the stroke width, so the stroke is not clipped at the view's
        // edge.
        mOval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        mPaint.setColor(getResources().getColor(R.color.gray_f2));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // 计划为 0 时不画进度；超过计划按满圈画
        if (mMaxProgress > 0 && mProgress > 0) {
            // Progress is clamped to the maximum. For example, 30 of 120 gives 360 * 30 / 120 = 90
            // degrees, a quarter circle.
            float sweep = 360f * Math.min(mProgress, mMaxProgress) / mMaxProgress;
            mPaint.setColor(getResources().getColor(R.color.public_blue));
            canvas.drawArc(mOval, -90, sweep, false, mPaint);
        }
    }
}
