/*
 * Binds one lesson member. If an avatar URL is present the member's image is loaded and shown;
 * otherwise the first character of the name is shown in rtv_name.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.LessonDetailsModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class SalesMemberAdapter extends BaseQuickAdapter<LessonDetailsModel.TrainersBean.MemberBean, BaseViewHolder> {
    Context mContext;

    public SalesMemberAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonDetailsModel.TrainersBean.MemberBean item) {
        // The initial is set even when an avatar will hide it, and the name must be non-null here.
        // An empty name sets no text, so a recycled row keeps its previous initial.
        if (item.getName().length() > 0)
            helper.setText(R.id.rtv_name, item.getName().substring(0, 1));
        // Exactly one of the two views is made visible on each bind, so recycled rows never show
        // both.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            ImageView iv_image_head = helper.getView(R.id.iv_member_head_image);
            RGlideUtil.setHImage(mContext, item.getAvatar(), iv_image_head);
            helper.setVisible(R.id.iv_member_head_image, true);
            helper.setVisible(R.id.rtv_name, false);
        } else {
            helper.setVisible(R.id.rtv_name, true);
            helper.setVisible(R.id.iv_member_head_image, false);
        }


    }
}
