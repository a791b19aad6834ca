/*
 * Spaces RecyclerView items apart and paints a colored bar for each visible child. getItemOffsets
 * gives each item a gap of dividerHeight on top, right and bottom, and the first item a left gap
 * as well, so neighbors sit one gap apart. onDraw paints, beneath the items, a rect per child
 * spanning from its left edge to its right edge plus that gap.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtevex.bodyawakening.utils.L;

/**
 * 水平分割线
 */

public class HDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint();
    private int dividerHeight;

    private String TAG="Divide-->";

    /**
     * 在构造函数中设置分割线的高度和颜色
     * dividerColor：分割线颜色的资源id
     * dividerHeight：分割线高度的尺寸资源id
     */
    public HDividerDecoration(Context context,int dividerColor,int dividerHeight) {
        dividerPaint.setColor(context.getResources().getColor(dividerColor));
        // The resource id is resolved to whole pixels, so a 1dp dimension at density 3 gives 3.
        this.dividerHeight = context.getResources().getDimensionPixelSize(dividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Returns NO_POSITION (-1) for a view without an adapter position, and such a view then
        // gets only the shared gaps.
        int position = parent.getChildAdapterPosition(view);

        if (position == 0) {
            outRect.left = dividerHeight;
        }

        outRect.right = dividerHeight;
        outRect.top = dividerHeight;
        outRect.bottom=dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        int bottom = parent.getPaddingBottom();
        // The vertical bounds come from the parent's size and padding, not from the child's.
        int top = parent.getHeight() + parent.getPaddingTop();

        // 为每个item绘制分割线
        for (int i = 0; i < count; i++) {
            View childView = parent.getChildAt(i);

            float left = childView.getLeft();
            float right = childView.getRight() + dividerHeight;
            L.v(TAG,"left:"+left+" top:"+top+" right:"+right+" bottom:"+bottom);
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
