/*
 * Binds history rows grouped by date, each row hosting its own two-column grid of images backed by
 * a fresh HistoryImageDetailsAdapter. Tapping an image opens HistoryDetailsActivity with that
 * image's avatar and id, read from the row's data list by the tapped position.
 */
package com.ixtevex.bodyawakening.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.HistoryImageModel;
import com.ixtevex.bodyawakening.ui.activity.HistoryDetailsActivity;

public class HistoryImageAdapter extends BaseQuickAdapter<HistoryImageModel, BaseViewHolder> {

    Activity mContext;

    private HistoryImageDetailsAdapter mAdapter;

    public HistoryImageAdapter(int layoutResId, Activity mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryImageModel item) {
        helper.setText(R.id.tv_date, item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new child adapter is built on every bind, so mAdapter only refers to the grid of the
        // most recently bound row.
        mAdapter = new HistoryImageDetailsAdapter(R.layout.item_history_head_imae_child, mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
        mAdapter.replaceData(item.getDataBeanList());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into a String before it goes into the intent, so the receiving
                // screen must read HistoryImageId as a string extra.
                String id = item.getDataBeanList().get(position).getId() + "";
                Intent historyDetailsIntent = new Intent(mContext, HistoryDetailsActivity.class);
                historyDetailsIntent.putExtra("avatar", item.getDataBeanList().get(position).getAvatar());
                historyDetailsIntent.putExtra("HistoryImageId", id);
                mContext.startActivity(historyDetailsIntent);
            }
        });
    }
}
