/*
 * Lists communication records taken from course details, one row each with date, course type and
 * remark.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;

public class CommunicationRecordAdapter extends BaseQuickAdapter<CurriculumDetailsModel, BaseViewHolder> {


    public CommunicationRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumDetailsModel item) {
        helper.setText(R.id.tv_date,item.getDate());
        // Prefixing an empty string converts the course type to its text form before it is set on
        // the view.
        helper.setText(R.id.tv_type,""+item.getCourse_type());
        helper.setText(R.id.tv_remarks,item.getComment());
    }

}
