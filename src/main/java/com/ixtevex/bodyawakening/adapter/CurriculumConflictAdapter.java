/*
 * Lists schedule entries, each with an owner label and a start–end time span.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;

public class CurriculumConflictAdapter extends BaseQuickAdapter<CurriculumDetailsModel, BaseViewHolder> {


    public CurriculumConflictAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumDetailsModel item) {
        // Types 1 and 3 show "自己" and type 2 shows "私事"; any other type reads the trainer's name,
        // so such items need a non-null trainer.
        if (item.getType()==1||item.getType()==3)
            helper.setText(R.id.tv_name,"自己");
        else if (item.getType()==2)
            helper.setText(R.id.tv_name,"私事");
        else
            helper.setText(R.id.tv_name,item.getTrainer().getName());

        helper.setText(R.id.tv_time,item.getStart_time()+"-"+item.getEnd_time());
    }

}
