/*
 * Binds member lesson rows in one of two modes chosen by the type field: 0 shows purchased hours
 * and prices, any other value shows course type, a remark and a date. Each row also shows the
 * member's avatar when one exists, or else a badge holding the first character of the name. Set
 * the type before data is bound, since rows read it only while binding.
 */
package com.ixtevex.bodyawakening.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.LessonDetailsMonthModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class LessonDetailsMonthAdapter extends BaseQuickAdapter<LessonDetailsMonthModel.DataBean, BaseViewHolder> {

    private int type;

    public LessonDetailsMonthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonDetailsMonthModel.DataBean item) {

        helper.setText(R.id.tv_name, item.getName());
        if (type == 0) {
            helper.setText(R.id.tv_curriculum_count, item.getClass_hours() + "节，赠" + item.getFree_class_hours() + "节");
            helper.setText(R.id.tv_unit_price, item.getEach_class_price() + "");
            // The total counts only paid hours, not free ones: 150 per lesson with 10 hours and 2
            // free shows 1500.
            helper.setText(R.id.tv_total_price, (item.getEach_class_price() * item.getClass_hours()) + "");
            helper.setText(R.id.tv_date, item.getClass_time() + "");
            helper.setVisible(R.id.tv_remarks, false);
            helper.setVisible(R.id.ll_price, true);
        } else {
            helper.setText(R.id.tv_curriculum_count, item.getCourse_type());
            helper.setText(R.id.tv_remarks, item.getComment());
            helper.setText(R.id.tv_date, item.getDate() + "");
            helper.setVisible(R.id.ll_price, false);
            helper.setVisible(R.id.tv_remarks, true);
        }

        // An empty name leaves whatever text the badge already had.
        if (item.getName().length() > 0) {
            helper.setText(R.id.rtv_name, item.getName().substring(0, 1));
        }

        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageView memberHead = helper.getView(R.id.iv_member_head_image);
            RGlideUtil.setHImage(mContext, item.getAvatar(), memberHead);
            helper.setVisible(R.id.iv_member_head_image, true);
            helper.setVisible(R.id.rtv_name, false);
        } else {
            helper.setVisible(R.id.rtv_name, true);
            helper.setVisible(R.id.iv_member_head_image, false);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
