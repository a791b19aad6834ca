/*
 * Lists scheduled courses, each row with its date, start time and course type name.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CourseListModel;
import com.ixtevex.bodyawakening.utils.AppSPDataUtils;

public class CourseListAdapter extends BaseQuickAdapter<CourseListModel.DataBean, BaseViewHolder> {


    public CourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListModel.DataBean item) {
        helper.setText(R.id.tv_date,item.getDate());
        helper.setText(R.id.tv_time,""+item.getStart_time());
        // The course type code is mapped to a display name through AppSPDataUtils.getCourseName,
        // and that same name fills both tv_type_and_detailed and tv_type.
        String type = AppSPDataUtils.getCourseName(item.getCourse_type());
        helper.setText(R.id.tv_type_and_detailed,type);
        helper.setText(R.id.tv_type,type);
    }

}
