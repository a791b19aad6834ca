/*
 * Shows monthly course completion counts, one row per month with a label and a count.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.DataChildBean;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class DetailsOfCourseCompletionAdapter extends BaseQuickAdapter<DataChildBean, BaseViewHolder> {


    public DetailsOfCourseCompletionAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, DataChildBean item) {
        ItemRelativeLayout itemRelativeLayout = helper.getView(R.id.item_relative_layout);
        // The month string, parsed with the DateUtil.YEAR_MONTH pattern, is reformatted as a
        // "yyyy年MM月" label followed by "完成课程", and the complete count goes on the right as text.
        itemRelativeLayout.setLeftText(DateUtil.dateFormatTransformation(item.getDate(), DateUtil.YEAR_MONTH,"yyyy年MM月")+"完成课程");
        itemRelativeLayout.setRightText(""+item.getComplete());
    }

}
