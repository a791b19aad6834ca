// 替身 (stand-in) for the library Android-PickerView (com.bigkoo.pickerview), written from how this app calls it.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** 一个滚轮：显示 5 行，选中行居中加粗；点一行或滚动停下后居中的行即为选中 */
class Wheel extends ListView {

    interface OnPickListener {
        void onPick();
    }

    private final List<String> mItems = new ArrayList<>();
    private final int mRowHeight;
    private int mSelected;

    Wheel(Context context, final OnPickListener listener) {
        super(context);
        mRowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setPadding(0, mRowHeight * 2, 0, mRowHeight * 2);
        setClipToPadding(false);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
                row.setGravity(Gravity.CENTER);
                row.setText(mItems.get(position));
                boolean selected = position == mSelected;
                row.setTextSize(selected ? 18 : 15);
                row.setTextColor(selected ? Color.parseColor("#2a2a2a") : Color.parseColor("#a8a8a8"));
                row.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                return row;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
                listener.onPick();
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int position = pointToPosition(getWidth() / 2, getHeight() / 2);
                    if (position != INVALID_POSITION) {
                        boolean changed = position != mSelected;
                        select(position);
                        if (changed) {
                            listener.onPick();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mRowHeight * 5, MeasureSpec.EXACTLY));
    }

    /** 首次布局前 ListView 还不知道上边距，量好后再把选中行放到中间 */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setSelectionFromTop(mSelected, 0);
    }

    void setItems(List<String> items) {
        if (!mItems.equals(items)) {
            mItems.clear();
            mItems.addAll(items);
            select(mSelected);
        }
    }

    void select(int position) {
        // 没有数据时先记下要选的位置，setItems 时再对齐
        mSelected = mItems.isEmpty() ? Math.max(0, position) : Math.max(0, Math.min(position, mItems.size() - 1));
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        setSelectionFromTop(mSelected, 0);
    }

    int getSelected() {
        return mSelected;
    }
}
