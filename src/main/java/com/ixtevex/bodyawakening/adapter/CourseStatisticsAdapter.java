/*
 * Shows per-curriculum course progress as a name, a "complete/plan" label and a round progress
 * bar.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.view.RoundProgressBar;

public class CourseStatisticsAdapter extends BaseQuickAdapter<CoachInfoModel.StatisticsBean.CourseProgress, BaseViewHolder> {


    public CourseStatisticsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoachInfoModel.StatisticsBean.CourseProgress item) {
        helper.setText(R.id.tv_name,item.getCurriculumName());
        helper.setText(R.id.tv_progress,item.getComplete()+"/"+item.getPlan());
        RoundProgressBar roundProgressBar = helper.getView(R.id.rpb_progress);
        // Each row scales to its own plan: with plan 10 and complete 4 the label reads "4/10" and
        // the bar gets max 10 and progress 4.
        roundProgressBar.setMaxProgress(item.getPlan());
        roundProgressBar.setProgress(item.getComplete());
    }

}
