/*
 * Reserves space after each item in getItemOffsets and paints into that same space in onDraw.
 * hasDivider makes the choice for both methods, so the space and the painting always agree. The
 * divider thickness sets both the offset and the height of the painted rect, so the line never
 * overlaps item content. Any orientation value other than VERTICAL is handled as horizontal.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：竖直列表在每项下方画一条横线，水平列表在每项右侧画一条竖线。
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    private final int mOrientation;
    private final int mDividerHeight;
    /**
     * 最后一项后面是否也画分割线，默认画。
     */
    private boolean mDrawLastDivider = true;

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     * @param dividerPx   分割线粗细（像素）
     * @param color       分割线颜色
     */
    public RecyclerViewDivider(Context context, int orientation, int dividerPx, int color) {
        mOrientation = orientation;
        mDividerHeight = dividerPx;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        mDrawLastDivider = drawLastDivider;
    }

    /**
     * An item without a known adapter position, such as one being removed, gets no divider.
     * Otherwise the last item gets one only when mDrawLastDivider is true. For example, with 5
     * items and the flag false, positions 0 to 3 get a divider and position 4 gets none.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return mDrawLastDivider || position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts just below the child's bottom margin and adds translationY, so
                // it moves with item animations. It spans the parent's width between its left and
                // right padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
