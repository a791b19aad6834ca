/*
 * Binds a PeripheryModel.ContactToMeBean row with an avatar or placeholder, a counter area chosen
 * by type, an optional distance and the name. Type 0 shows remarks and a read-count badge, type 1
 * shows a chat-count badge, and any other type shows the chat count in the communicate block with
 * no badge.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.PeripheryModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class PeripheryAdapter extends BaseQuickAdapter<PeripheryModel.ContactToMeBean, BaseViewHolder> {
    Context mContext;

    public PeripheryAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PeripheryModel.ContactToMeBean item) {
        // Without an avatar URL, tv_peripheral_intention takes the image's place. Both views are
        // toggled on every bind so a recycled row never shows both.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.setVisible(R.id.iv_head_image, false);
            helper.setVisible(R.id.tv_peripheral_intention, true);
        } else {
            helper.setVisible(R.id.iv_head_image, true);
            helper.setVisible(R.id.tv_peripheral_intention, false);

            ImageView iv_head_image = helper.getView(R.id.iv_head_image);
            RGlideUtil.setHImage(mContext, item.getAvatar(), iv_head_image);


        }
        // The badge text is always set, but the badge is hidden at zero. A read_number of 0 shows
        // no badge, and 5 shows "5".
        if (item.getType() == 0) {
            helper.setVisible(R.id.tv_remarks, true);
            helper.setVisible(R.id.ll_communicate_number, false);

            helper.setText(R.id.tv_remarks, item.getContent());
            helper.setText(R.id.rtv_count, item.getRead_number() + "");
            if (item.getRead_number() == 0) {
                helper.setVisible(R.id.rtv_count, false);
            } else {
                helper.setVisible(R.id.rtv_count, true);
            }
        } else if (item.getType() == 1) {
            helper.setVisible(R.id.tv_remarks, false);
            helper.setVisible(R.id.ll_communicate_number, false);
            helper.setText(R.id.rtv_count, item.getChat_number() + "");
            if (item.getChat_number() == 0) {
                helper.setVisible(R.id.rtv_count, false);
            } else {
                helper.setVisible(R.id.rtv_count, true);
            }
        } else {
            helper.setVisible(R.id.tv_remarks, false);
            helper.setVisible(R.id.ll_communicate_number, true);
            helper.setText(R.id.tv_communicate_number, item.getChat_number() + "");
            helper.setVisible(R.id.rtv_count, false);
        }
        // A distance of "2.5" is shown as "距离2.5KM". A null or empty distance hides the view.
        if (TextUtils.isEmpty(item.getDistance())) {
            helper.setVisible(R.id.tv_distance, false);
        } else {
            helper.setVisible(R.id.tv_distance, true);
            helper.setText(R.id.tv_distance, "距离" + item.getDistance() + "KM");
        }
        helper.setText(R.id.tv_name, item.getName());
    }
}
