/*
 * Draws everything itself in onDraw from two fields: first a rounded block filled with mColor,
 * then mText centred on it. setText and the overridden setBackgroundColor only update those fields
 * and invalidate.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 意向等级标签：按等级颜色填充的圆角块，中间是白色的等级文字。
 */
public class WillingnessLevelBackgroundView extends View {

    private String mText = "";
    /**
     * The fill used until setBackgroundColor is first called.
     */
    private int mColor = Color.parseColor("#ADDB31");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public WillingnessLevelBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        // Null becomes an empty string, so drawText always receives a string.
        mText = text == null ? "" : text;
        invalidate();
    }

    /**
     * 等级颜色，画在圆角块上（不替换整个 View 的背景）。
     */
    @Override
    public void setBackgroundColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setColor(mColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The baseline comes from font metrics so the text box is centred vertically, the same
        // calculation SideBar uses.
        canvas.drawText(mText, getWidth() / 2f, (getHeight() - fm.bottom - fm.top) / 2, mPaint);
    }
}
