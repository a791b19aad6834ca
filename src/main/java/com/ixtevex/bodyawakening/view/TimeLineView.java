/*
 * Places itself by calling layout directly in setScreenW, using the clock time at that moment, so
 * the line does not move until setScreenW is called again. onDraw draws the line through the
 * view's vertical middle. It then asks getTodayColumn, which compares today with the seven dates
 * starting at mFirstColumnDate, whether to add the dot. mScreenW must be set before a dot can land
 * in the right column.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.ixtevex.bodyawakening.R;

import com.ixtevex.bodyawakening.BodyApplication;
import com.ixtevex.bodyawakening.utils.DateUtil;

import java.util.Calendar;

/**
 * 课程表里的当前时间线：一条横穿整周的红线，放在现在这个时刻的高度上；今天在这一周里时，
 * 在今天那一列的左端画一个红点。
 * 表格从 05:00 起，每半小时一行，共 36 行（与 DragView 相同）；父布局不摆放子 View，所以自己定位。
 */
public class TimeLineView extends View {

    private String mFirstColumnDate;
    private int mScreenW;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeLineView(Context context) {
        super(context);
        mPaint.setColor(getResources().getColor(R.color.red_normal));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 这一周第一列的日期。
     */
    public void setFirstColumnDate(String date) {
        mFirstColumnDate = date;
        invalidate();
    }

    /**
     * 表格宽度；按当前时刻把自己摆到表格里对应的高度，不在 05:00–23:00 之间时不显示。
     */
    public void setScreenW(int screenW) {
        mScreenW = screenW;
        Calendar now = Calendar.getInstance();
        // Example: 14:30 gives 14.5 hours. Each hour spans two of the 36 rows, so y = (14.5 - 5) *
        // 2 * GRIDVIEW_HEIGHT / 36.
        float hours = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f;
        if (hours < 5 || hours > 23) {
            setVisibility(INVISIBLE);
            return;
        }
        int y = (int) ((hours - 5) * 2 * (BodyApplication.GRIDVIEW_HEIGHT / 36f));
        // Uses the layout params height when it is positive, otherwise 30px, and centres the view
        // on y.
        int h = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : 30;
        layout(0, y - h / 2, screenW, y - h / 2 + h);
        invalidate();
    }

    /**
     * 今天在这一周里的列号（0 起），不在这一周时为 -1。
     */
    private int getTodayColumn() {
        if (mFirstColumnDate == null) {
            return -1;
        }
        String today = DateUtil.getSystemTime();
        for (int i = 0; i < 7; i++) {
            String date = DateUtil.getFrontAndRearDate(mFirstColumnDate, i);
            if (today.equals(date)) {
                return DateUtil.getWeek(date) - 1;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy, getWidth(), cy, mPaint);
        int column = getTodayColumn();
        if (column >= 0) {
            // The radius is 4dp but never more than half the view's height. The centre is shifted
            // right by one radius, so the dot sits just inside the column's left edge.
            float radius = Math.min(cy, 4 * getResources().getDisplayMetrics().density);
            canvas.drawCircle(column * (mScreenW / 7f) + radius, cy, radius, mPaint);
        }
    }
}
