/*
 * Lists ProgramsModel.OptionsBean entries, showing only each option's name in tv_left_text. No
 * click handling is set up here.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.ProgramsModel;

public class MyocutaneousRegionAdapter extends BaseQuickAdapter<ProgramsModel.OptionsBean, BaseViewHolder> {


    public MyocutaneousRegionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProgramsModel.OptionsBean data) {
        helper.setText(R.id.tv_left_text, data.getName());

    }
}
