/*
 * RecyclerView decoration for group headers: getItemOffsets reserves header space above each item
 * whose group name differs from the previous item's, onDraw paints headers into that space beneath
 * the children, and onDrawOver paints the current group's header over the top of the list. All
 * three ask OnGroupListener for names by adapter position.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixtevex.bodyawakening.R;

/**
 * 分组标题（吸顶）：组名由 OnGroupListener 按位置给出，组名变化的那一项上方画一条组标题，
 * 列表顶部始终悬停当前组的标题，下一组的标题顶上来时把它推上去。
 * 同一组的项必须连在一起。
 */
public class GroupitemDecoration extends RecyclerView.ItemDecoration {

    private OnGroupListener mListener;
    private final int mGroupHeight;
    private final int mTextPaddingLeft;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;

    public GroupitemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 30dp and 15dp to pixels, rounded to nearest; at density 3 these are 90 and 45.
        mGroupHeight = (int) (30 * density + 0.5f);
        mTextPaddingLeft = (int) (15 * density + 0.5f);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(context.getResources().getColor(R.color.gray_f2));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#9C9C9C"));
        // 13sp through scaledDensity, so the user's font size setting applies.
        mTextPaint.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(OnGroupListener listener) {
        mListener = listener;
    }

    /**
     * 位置对应的组名；没有监听或位置无效时为 null。
     */
    private String getGroupName(int position) {
        if (mListener == null || position < 0) {
            return null;
        }
        return mListener.getGroupName(position);
    }

    /**
     * 该位置是不是一组的第一项（上方要画组标题）。
     */
    boolean isFirstInGroup(int position) {
        String name = getGroupName(position);
        // Null or empty names never get a header.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Compares with the previous position only, so a name that reappears later starts a second
        // header.
        return position == 0 || !name.equals(getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report -1, which yields no offset.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirstInGroup(position) ? mGroupHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstInGroup(position)) {
                int bottom = child.getTop();
                // The header fills the gap getItemOffsets left above the child, from its top minus
                // mGroupHeight to its top.
                drawGroup(c, getGroupName(position), left, bottom - mGroupHeight, right, bottom);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so this header covers them.
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String name = getGroupName(position);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int top = parent.getPaddingTop();
        int bottom = top + mGroupHeight;
        // 下一组的第一项顶上来时，悬停标题跟着上移
        if (position + 1 < parent.getAdapter().getItemCount()
                && !name.equals(getGroupName(position + 1)) && first.getBottom() < bottom) {
            // E.g. header height 90 and paddingTop 0: if the first child is the last of its group
            // with its bottom at 40, the header spans -50 to 40 and slides out.
            bottom = first.getBottom();
        }
        drawGroup(c, name, parent.getPaddingLeft(), bottom - mGroupHeight, parent.getWidth() - parent.getPaddingRight(), bottom);
    }

    private void drawGroup(Canvas c, String name, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative, so this centres the text box: height 90, top -30, bottom 8 gives
        // baseline top + 56.
        float baseline = top + (mGroupHeight - fm.bottom - fm.top) / 2;
        c.drawText(name, left + mTextPaddingLeft, baseline, mTextPaint);
    }

    public interface OnGroupListener {
        String getGroupName(int position);
    }
}
