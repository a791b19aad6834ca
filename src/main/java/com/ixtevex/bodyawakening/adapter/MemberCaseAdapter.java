/*
 * Binds member case cards: name, lesson count, likes and comment, the avatar loaded through
 * RGlideUtil, and edit and delete buttons whose taps go to the item-child click listener.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CoachInfoModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class MemberCaseAdapter extends BaseQuickAdapter<CoachInfoModel.CasesBean, BaseViewHolder> {

    Context mContext;

    public MemberCaseAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachInfoModel.CasesBean item) {
        // Counts are embedded in text, so 12 lessons reads 课时数12节.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_class_hours, "课时数" + item.getNumber() + "节")
                .setText(R.id.tv_course_like_count, "课程点赞" + item.getLike_number() + "次")
                .setText(R.id.tv_content, item.getComment());
        // A case with id 0 hides the edit button; any other id, negative ones included, shows it.
        if (item.getId() != 0) {
            helper.setVisible(R.id.tv_edit, true);
        }else {
            helper.setVisible(R.id.tv_edit, false);
        }
        ImageView headImageView = helper.getView(R.id.iv_head_image);
        RGlideUtil.setHImage(mContext, item.getAvatar(), headImageView);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
