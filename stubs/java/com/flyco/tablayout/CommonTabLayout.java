// Stand-in for FlycoTabLayout (com.flyco.tablayout.CommonTabLayout): one tab per entry (title, icon
// if given), a tap selects it and calls the listener, an indicator line marks the current tab.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtevex.bodyawakening.R;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final int mSelectColor, mUnselectColor;
    private final float mTextSize, mIndicatorHeight;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, 0xFF333333);
        mUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, 0xFF999999);
        mIndicatorPaint.setColor(ta.getColor(R.styleable.CommonTabLayout_tl_indicator_color, mSelectColor));
        mTextSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        ta.recycle();
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    /** 重建所有 tab，选中第 0 个，不回调监听 */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // An empty list is accepted here and simply leaves no tabs. The library throws
        // IllegalStateException when the list is null or empty.
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        removeAllViews();
        mCurrentTab = 0;
        for (int i = 0; i < mTabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        mCurrentTab = position;
                        updateTabs();
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setTextColor(selected ? mSelectColor : mUnselectColor);
            // Here the selected tab is always bold. In the library, bold text comes only from the
            // tl_textBold attribute, which is off by default.
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
