/*
 * Builds the month picker's content from the view_month_list layout. The constructor connects a
 * vertical RecyclerView, with a one-pixel divider, to a MonthAdapter. The public methods pass
 * month data and click listeners either to that adapter or to the ll_month view.
 */
package com.ixtevex.bodyawakening.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.adapter.MonthAdapter;

import java.util.List;

/**
 * 月份选择弹窗的内容：上面是月份列表（MonthAdapter），下面是半透明遮罩 ll_month。
 */
public class MonthListView extends FrameLayout {

    private final MonthAdapter mAdapter;

    public MonthListView(Context context) {
        super(context);
        // The layout is inflated into this FrameLayout first, because findViewById can only find
        // recycler_view after inflation.
        inflate(context, R.layout.view_month_list, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#F2F2F2")));
        mAdapter = new MonthAdapter(R.layout.item_month);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 可选的月份。
     */
    public void setData(List<String> months) {
        // replaceData swaps in the whole list, so calling this again leaves none of the earlier
        // months behind.
        mAdapter.replaceData(months);
    }

    /**
     * 点到列表以外的遮罩时。
     */
    public void setLlMonthOnClickListener(OnClickListener listener) {
        findViewById(R.id.ll_month).setOnClickListener(listener);
    }

    /**
     * 点到某个月份时，回调里的 adapter 就是 MonthAdapter。
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }
}
