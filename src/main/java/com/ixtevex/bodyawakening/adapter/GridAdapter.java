/*
 * Fills a grid of curriculum cells: a cell that is set up shows its name on one background color,
 * and any other cell shows no text on a second color.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.UndeterminedCurriculumModel;

public class GridAdapter extends BaseQuickAdapter<UndeterminedCurriculumModel, BaseViewHolder> {

    public GridAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, UndeterminedCurriculumModel item) {
        if (item.isSetUp()) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#5D2817"));
        } else {
            // Setting empty text here also clears a name left behind in a recycled view.
            helper.setText(R.id.tv_name, "");
            helper.setBackgroundColor(R.id.tv_name, Color.parseColor("#BD5F41"));
        }
    }
}
