/*
 * Draws a week timetable on its own canvas and turns taps into a start time and a date for a
 * listener. setInf supplies the column and row counts plus width and height, and enables the grid
 * lines. setFirstColumnDate names the first column's date, used for today's green column and for
 * tap dates. addTimeView asks for a red outlined block. onDraw recomputes verGrid, the square cell
 * size, and both tap handling and block placement scale by it, so they rely on a draw after
 * setInf.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.TimeUtil;

import java.util.List;

/**
 * 课程表格标签
 */
public class GridRelativeLayout extends RelativeLayout {

    /**
     * Called on every tap release with no null check, so it must be set before the user can tap.
     */
    private MyItemClickListener clickListener;
    /**
     * Cell side in pixels, used for both column width and row height; with screenW 1050 and verNum
     * 8, onDraw sets it to 150.
     */
    private int verGrid;
    private int horNum = 8, verNum = 8;
    private int screenW, screenH;
    private boolean initOver = false;

    private boolean isDrawOnly = false;
    long downTime = 0;
    long moveTime = 0;

    /**
     * The time block that addTimeView asks for, drawn by onDraw; null until then.
     */
    private String mTimeEnd, mTimeStart;

    String mFirstColumnDate;

    public GridRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public GridRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public GridRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        if (!isDrawOnly) {
            super.onDraw(canvas);
            if (getCurrentDateColumnNumber()!=-1){
                p.setColor(getResources().getColor(R.color.green_E8));
                // Column c covers x from c*verGrid to (c+1)*verGrid, so column 2 with verGrid 150
                // spans 300 to 450.
                canvas.drawRect(new RectF(getCurrentDateColumnNumber()*verGrid,0,getCurrentDateColumnNumber()*verGrid+verGrid,getHeight()),p);
            }
            p.setColor(getResources().getColor(R.color.GridViewDivide));
            p.setStrokeWidth(dip2px(1));
            verGrid = screenW / (verNum - 1);
            if (initOver) {
                for (int i = 0; i < horNum; i++) {
                    canvas.drawLine(0, i * verGrid, screenW, i * verGrid, p);
                }
                for (int i = 0; i < verNum; i++) {
                    float x = i * verGrid;
                    canvas.drawLine(x, 0, x, screenH, p);
                }
            }
            if (mTimeEnd != null) {
                p.setColor(getResources().getColor(R.color.red_normal));
                p.setStrokeWidth(3);
                // The left edge comes from the weekday of mTimeEnd minus one and the right edge
                // from the weekday of mTimeStart; top and bottom come from each time's minutes
                // after BeginTime.
                canvas.drawRect(getTimeX(true,mTimeEnd), getTimeY(mTimeEnd),
                        getTimeX(false,mTimeStart), getTimeY(mTimeStart), p);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setInf(int verNum, int horNum, int screenW, int screenH) {
        this.verNum = verNum;
        this.horNum = horNum;
        this.screenW = screenW;
        this.screenH = screenH;
        initOver = true;
        postInvalidate();
    }

    public void setFirstColumnDate(String date) {
        this.mFirstColumnDate = date;
        invalidate();
    }

    public void clearLine() {
        initOver = false;
        postInvalidate();
    }

    public int dip2px(int dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating in order to round: 1 dp at density 2.75 gives 3.25, so 3 px.
        return (int) (dpValue * scale + 0.5d);
    }

    public int getGridItemHeight() {
        return getHeight() / horNum - 1;
    }

    public int getGridItemWidth() {
        return getWidth() / verNum - 2;
    }

    public int getGridHeight() {
        return getHeight();
    }

    public int getVerGrid() {
        return verGrid;
    }

    public void setVerGrid(int verGrid) {
        this.verGrid = verGrid;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MyItemClickListener {//每一个item被点击后如何处理的逻辑
        void onClickPoint(String time, String date);
    }

    /**
     * Compares today's string with the seven dates from mFirstColumnDate, so both must use the
     * same format. A match returns DateUtil.getWeek of that date minus one rather than the loop
     * offset.
     */
    private int getCurrentDateColumnNumber() {
        if (mFirstColumnDate==null)return -1;
        String systemTime = DateUtil.getSystemTime();
        for (int i = 0; i <7; i++) {
            String date = DateUtil.getFrontAndRearDate(mFirstColumnDate, i);
           if (systemTime.equals(date)){
              return DateUtil.getWeek(date)-1;
           }
        }
        return -1;
    }

    /**
     * Maps a half-hour slot to a time counted from 05:00: 0 gives 05:00, 9 gives 09:30, 10 gives
     * 10:00. Slots below 10 are exactly the ones with hours below 10, so the zero padding matches.
     */
    private String getStartTime(int position) {
        String padding;
        if (position < 10) {
            padding = "0";
        } else padding = "";
        if (position % 2 == 0) {
            return padding + (position / 2 + 5) + ":00";
        } else
            return padding + (position / 2 + 5) + ":30";
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            // Down and move are consumed so that the view keeps receiving the gesture through to
            // ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                int slot;
                // Rounds y down to a 0-based half-cell slot, the row drawn there, so verGrid must be
                // at least 2 here. With verGrid 150, y=80 gives slot 1 (05:30) and y=74 slot 0.
                slot = y / (verGrid / 2);
                int columnNumber;
                // Gives a 1-based column, rounding up unless x lies on a boundary. With verGrid
                // 150, x=160 gives column 2 and a date one day after mFirstColumnDate, while x=150
                // gives column 1 and that date itself.
                if (x % verGrid == 0) {
                    columnNumber = x / verGrid;
                } else {
                    columnNumber = (x / verGrid) + 1;
                }
                clickListener.onClickPoint(getStartTime(slot), DateUtil.getFrontAndRearDate(mFirstColumnDate, columnNumber - 1));
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Keeps the block's times and redraws, so onDraw draws it on the current canvas.
     */
    public void addTimeView(String end, String start) {
        mTimeEnd = end;
        mTimeStart = start;
        invalidate();
    }

    private float getTimeY(String time) {
        // The list steps one minute from BeginTime to time, so its size minus one is the minutes
        // between them. At verGrid/60 px per minute, 90 minutes with verGrid 150 gives y=225.
        List<String> list = TimeUtil.getListFormATimetoBtime(getResources().getString(R.string.BeginTime), time, 60000);
        return verGrid / 60F * (list.size() - 1);
    }

    private float getTimeX(boolean isLeft,String time) {
        int week = TimeUtil.getWeek(time);
        return verGrid * (isLeft?week-1:week);
    }


}
