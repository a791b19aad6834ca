/*
 * Binds member rows for two layouts, told apart by the layout id the adapter was built with. The
 * member-list layout shows WeChat nickname and avatar only for members bound to WeChat, plus this
 * month's lesson summary. The selection layout shows an unbind label for bound members. Both show
 * the name and a call button whose taps go to the item-child click listener.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.utils.DateUtil;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class MemberListAdapter extends BaseQuickAdapter<MemberModel.DataBean, BaseViewHolder> {

    Context mContext;

    public MemberListAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberModel.DataBean item) {

        // mLayoutResId is the layout given to the constructor, so one instance always takes the
        // same branch; any other layout skips both.
        if (mLayoutResId == R.layout.item_child_member_list) {

            if (TextUtils.isEmpty(item.getWechat_nickname())) {
                helper.setVisible(R.id.tv_wechat_name, false);
            } else {
                helper.setVisible(R.id.tv_wechat_name, true);
            }

            helper.setText(R.id.tv_wechat_name, "微信昵称：" + item.getWechat_nickname());
            // With plan 8, done 3, total 20 and 5 left this reads 月安排8节，完成3节，总完成20节，剩余5节, led by
            // the month from DateUtil.
            helper.setText(R.id.tv_details_of_class, DateUtil.getSystemTime(DateUtil.MONTH) + "月安排" + item.getCurrent_month_plan() + "节，完成" + item.getCurrent_month_complete() + "节，总完成" + item.getComplete() + "节，剩余" + item.getSurplus() + "节");


            ImageView avatar = helper.getView(R.id.iv_image_head);
            TextView wechatName = helper.getView(R.id.tv_wechat_name);

            // The bound flag settles the nickname's visibility, whatever the empty-nickname check
            // above set.
            if (item.isWechat_bound()) {
                helper.setText(R.id.tv_wechat_name, "微信昵称：" + item.getWechat_nickname());
                avatar.setVisibility(View.VISIBLE);
                wechatName.setVisibility(View.VISIBLE);
                RGlideUtil.setHImage(mContext, item.getAvatar(), avatar);
            } else {
                avatar.setVisibility(View.GONE);
                wechatName.setVisibility(View.GONE);
            }

        } else if (mLayoutResId == R.layout.item_select_members) {
            if (item.isWechat_bound()) {
                helper.setVisible(R.id.tv_unbind, true);
            } else {
                helper.setVisible(R.id.tv_unbind, false);
            }
        }

        helper.setText(R.id.tv_name, item.getName());

        if (TextUtils.isEmpty(item.getPhone())) {
            helper.setVisible(R.id.rtv_call_phone, true);
        } else {
            helper.setVisible(R.id.rtv_call_phone, false);
        }

        if (item.getGender() == 0) {
            helper.setVisible(R.id.rtv_call_phone, true);
        }


        // This is the last check to set the call button, so it alone decides whether it shows:
        // only when a phone number exists.
        if (!TextUtils.isEmpty(item.getPhone())) {
            helper.setVisible(R.id.rtv_call_phone, true);
        } else {
            helper.setVisible(R.id.rtv_call_phone, false);
        }


        helper.addOnClickListener(R.id.rtv_call_phone);
    }
}
