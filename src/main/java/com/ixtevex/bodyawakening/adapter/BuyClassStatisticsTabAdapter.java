/*
 * Renders statistic tabs as labelled cells, giving the selected tab a darker orange background and
 * every other tab a lighter one.
 */
package com.ixtevex.bodyawakening.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.BuyClassStatisticsTabModel;

public class BuyClassStatisticsTabAdapter extends BaseQuickAdapter<BuyClassStatisticsTabModel, BaseViewHolder> {
    int selectionPosition;

    public BuyClassStatisticsTabAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, BuyClassStatisticsTabModel item) {
        helper.setText(R.id.tv_tab,item.getTabName());
        // Compares the model's own position, not the row index; selectionPosition starts at 0, so
        // the tab with position 0 is highlighted until another is set, and setSelectionPosition
        // only stores the value, repainting on the next bind.
        if (item.getPosition()==selectionPosition)
            helper.setBackgroundColor(R.id.tv_tab, Color.parseColor("#F8A080"));
        else
            helper.setBackgroundColor(R.id.tv_tab,Color.parseColor("#FFD5C6"));
    }

    public void setSelectionPosition(int selectionPosition) {
        this.selectionPosition = selectionPosition;
    }
}
