/*
 * Draws one row per named entry for the current month, with three bars and numbers for completed,
 * planned and remaining courses, all scaled against one shared maximum.
 */
package com.ixtevex.bodyawakening.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CourseDetailsMonthModel;

public class CourseDetailsMonthAdapter extends BaseQuickAdapter<CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean, BaseViewHolder> {
    /**
     * Shared upper bound for all three bars in every row; it starts at 0, so setMaxProgress has to
     * be called before binding or every bar stays empty. With a max of 20, a completed value of 5
     * fills a quarter of its bar, while ProgressBar clamps values above the max to a full bar; the
     * number labels still show the raw values.
     */
    int maxProgress;
    public CourseDetailsMonthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailsMonthModel.DataBean.CurrentMonthCompleteDataBean item) {
        ProgressBar pb_one = helper.getView(R.id.pb_one);
        ProgressBar pb_two = helper.getView(R.id.pb_two);
        ProgressBar pb_three = helper.getView(R.id.pb_three);

        pb_one.setMax(maxProgress);
        pb_two.setMax(maxProgress);
        pb_three.setMax(maxProgress);

        pb_one.setProgress(item.getCurrent_month_complete());
        pb_two.setProgress(item.getCurrent_month_plan());
        pb_three.setProgress(item.getCurrent_month_surplus());
        helper.setText(R.id.tv_pb_one_value,""+item.getCurrent_month_complete());
        helper.setText(R.id.tv_pb_two_value,""+item.getCurrent_month_plan());
        helper.setText(R.id.tv_pb_three_value,""+item.getCurrent_month_surplus());
        helper.setText(R.id.tv_name,item.getName());
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }
}
