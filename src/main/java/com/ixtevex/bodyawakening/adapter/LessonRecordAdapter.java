/*
 * Binds lesson purchase records, each with a label and a detail on an ItemRelativeLayout plus unit
 * and total price.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.LessonRecordModel;
import com.ixtevex.bodyawakening.view.ItemRelativeLayout;

public class LessonRecordAdapter extends BaseQuickAdapter<LessonRecordModel, BaseViewHolder> {

    public LessonRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonRecordModel item) {
        ItemRelativeLayout itemRelativeLayout = helper.getView(R.id.item_relative_layout);
        itemRelativeLayout.setLeftText(item.getClass_time());

        // A record with is_initial 1 gets a fixed intent label in place of its date and a
        // record-only note instead of hours; otherwise 10 paid and 2 free hours show as 10节，赠2节.
        if (item.getIs_initial() == 1) {
            itemRelativeLayout.setRightText("仅做记录");
            itemRelativeLayout.setLeftText("最初买课意愿");
        } else {
            itemRelativeLayout.setRightText(item.getClass_hours() + "节，赠" + item.getFree_class_hours() + "节");
            itemRelativeLayout.setLeftText(item.getClass_time());
        }

        helper.setText(R.id.tv_unit_price, item.getEach_class_price() + "");
        // Total is unit price times paid hours, and it is computed for initial records too.
        helper.setText(R.id.tv_total_price, (item.getEach_class_price() * item.getClass_hours()) + "");
    }
}
