/*
 * Shows each pending-course entry as a row whose left text is 会员 followed by the trainer's name.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumDetailsModel;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

/**
 * description:  待定课程 的Adapter
 */
public class UndeterminedCourseAdapter extends BaseQuickAdapter<CurriculumDetailsModel, BaseViewHolder> {
    public UndeterminedCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumDetailsModel item) {
        ItemRelativeLayout irl_item = helper.getView(R.id.irl_item);
        // getTrainer() must be non-null; when the name is null the left text is not set, so a
        // recycled row keeps whatever text it showed before.
        if (item.getTrainer().getName() != null) {
            irl_item.setLeftText("会员" + item.getTrainer().getName());
        }

    }
}
