/*
 * Fills one row per lesson-sales entry with its date, extension count, new-member count, total
 * price and a member count, then nests a horizontal list of that entry's members inside the row.
 * Each bind builds a fresh member adapter and layout manager for the row's inner RecyclerView and
 * then hands the entry's member list to that adapter.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.LessonDetailsModel;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.ixtevex.bodyawakening.view.RecyclerViewDivider;

public class SellingLessonsAdapter extends BaseQuickAdapter<LessonDetailsModel, BaseViewHolder> {
    Context mContext;
    /**
     * Holds only the inner adapter of the most recently bound row, since every bind replaces it.
     */
    private SalesMemberAdapter mAdapter;

    public SellingLessonsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonDetailsModel item) {
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(R.id.tv_extension_number, item.getExpand_frequency() + "");
        helper.setText(R.id.tv_new_member, item.getExpand_number() + "");
        helper.setText(R.id.tv_total_sum, item.getTotal_price() + "");
        // getTrainers() and its member list must be non-null here or the bind throws; an empty
        // list shows 共0位会员买课.
        helper.setText(R.id.tv_member_total, "共" + item.getTrainers().getMemberBeanList().size() + "位会员买课");

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        mAdapter = new SalesMemberAdapter(R.layout.item_sales_member, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Members scroll sideways, with 15 dp white dividers between them; a recycled row keeps
        // the divider it already has.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, (int) OSUtil.dpToPixel(15), Color.parseColor("#ffffff")));
        }
        // Runs after setAdapter, so the inner list shows this entry's members at once.
        mAdapter.replaceData(item.getTrainers().getMemberBeanList());
    }
}
