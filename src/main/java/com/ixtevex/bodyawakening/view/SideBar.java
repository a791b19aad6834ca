/*
 * Paints 27 index letters in equal-height rows and turns touches on them into listener callbacks.
 * mChoose is shared by onTouchEvent and onDraw: touch handling sets it, and drawing uses it to
 * highlight the pressed letter. The position sent to the listener is looked up in mTags, which is
 * filled by setTags.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引栏：竖排 A–Z 和 #，按住或滑过一个字母时回调该字母和列表里组名为该字母的组的位置
 * （没有这一组时为 -1），手指抬起时回调 onTouchEnd。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Holds one entry per model, including repeats. Because indexOf is used, the position reported
     * for a letter is the index of the first model whose group name equals that letter.
     */
    private final List<String> mTags = new ArrayList<>();
    private OnSideBarTouchListener mOnSideBarTouchListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 正在按住的字母下标，-1 表示没有按住。
     */
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 记下各组的组名，顺序即列表中组的顺序。
     */
    public void setTags(List<MemberModel> list) {
        mTags.clear();
        for (MemberModel model : list) {
            mTags.add(model.getGroupName());
        }
    }

    public void setOnSideBarTouchListener(OnSideBarTouchListener listener) {
        mOnSideBarTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the padded height. The text size is 80% of a slice,
        // capped at 12sp.
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        mPaint.setTextSize(Math.min(itemHeight * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? getResources().getColor(R.color.public_blue) : Color.parseColor("#474747"));
            // Font metrics give a negative top and a positive bottom, so (itemHeight - bottom -
            // top) / 2 puts the baseline where the glyph box is centred in its slice.
            float baseline = getPaddingTop() + itemHeight * i + (itemHeight - fm.bottom - fm.top) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = getLetterIndex(event.getY());
                // The callback fires and the view redraws only when the letter changes, so
                // dragging within one row does not repeat it.
                if (index != mChoose) {
                    mChoose = index;
                    if (mOnSideBarTouchListener != null) {
                        String letter = LETTERS[index];
                        mOnSideBarTouchListener.onTouch(letter, mTags.indexOf(letter));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mOnSideBarTouchListener != null) {
                    mOnSideBarTouchListener.onTouchEnd();
                }
                invalidate();
                return true;
        }
        // Any other action, such as an extra pointer going down, falls back to the default
        // handling.
        return super.onTouchEvent(event);
    }

    /**
     * 触点 y 落在哪个字母上；超出上下边时取第一个或最后一个。
     */
    private int getLetterIndex(float y) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // Example: with no padding and a height of 540, each row is 20px. y = 45 gives floor(2.25)
        // = 2, which is C. y = -10 gives -1, which is clamped to 0, the letter A.
        int index = (int) Math.floor((y - getPaddingTop()) / itemHeight);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    public interface OnSideBarTouchListener {
        void onTouch(String tag, int position);

        void onTouchEnd();
    }
}
