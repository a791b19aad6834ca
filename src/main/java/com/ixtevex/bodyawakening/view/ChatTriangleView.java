/*
 * Draws a filled triangle whose fill color and direction come from XML attributes. The constructor
 * reads the attributes and prepares a fill paint, onMeasure stores the size from the measure
 * specs, and onDraw builds a fresh path from that size on each draw.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixtevex.bodyawakening.R;

public class ChatTriangleView extends View {
    int direction;
    Paint mPaint;
    int height;
    int width;
    int backgroundColor;

    public ChatTriangleView(Context context) {
        this(context, null);
    }

    public ChatTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatTriangleView, 0, 0);
        // Reads by raw indexes 0 and 1 instead of the generated styleable constants; the color
        // falls back to black and the direction to 0.
        backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.black));
        direction = typedArray.getInt(1, 0);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw uses these spec sizes, not the measured dimensions, as the triangle's bounds.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(backgroundColor);
        Path path = new Path();
        // Direction 0 puts the apex at mid-height on the left edge with the base on the right
        // edge; direction 2 mirrors it. Any other value leaves the path empty, so nothing is
        // drawn. For example, a 20x40 view with direction 0 gives the points (0,20), (20,0) and
        // (20,40).
        if (direction == 0) {
            path.moveTo(0, height / 2);
            path.lineTo(width, 0);
            path.lineTo(width, height);
        } else if (direction == 2) {
            path.moveTo(width, height / 2);
            path.lineTo(0, 0);
            path.lineTo(0, height);
        }
        path.close();
        canvas.drawPath(path, mPaint);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
