/*
 * Renders chat messages in one of two bubble layouts within each row: messages whose from_type is
 * "websiteuser" use the plain set of views, every other value uses the "_my" set. Each bind shows
 * one set and hides the other, because a recycled row may last have shown the opposite side. On
 * both sides an empty or missing avatar URL swaps the image for a placeholder text view; otherwise
 * the avatar loads through RGlideUtil into the visible image view. Only the "_my" side shows a
 * read status.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.ChatModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class ChatAdapter extends BaseQuickAdapter<ChatModel, BaseViewHolder> {
    Context mContext;
    public ChatAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatModel item) {
        // equals is called on the from_type value, so a null from_type throws here; the literal
        // must match exactly, case included.
        if (item.getFrom_type().equals("websiteuser")){
            helper.setVisible(R.id.rl_dialogue,true);
            helper.setVisible(R.id.rl_dialogue_my,false);
            helper.setText(R.id.tv_content,item.getContent());
            helper.setText(R.id.tv_time,item.getCreated_at());
            if (TextUtils.isEmpty(item.getFrom_avatar())){
                helper.setVisible(R.id.iv_head_image,false);
                helper.setVisible(R.id.tv_peripheral_intention,true);
            }else {
                helper.setVisible(R.id.iv_head_image,true);
                helper.setVisible(R.id.tv_peripheral_intention,false);
                ImageView imageView = helper.getView(R.id.iv_head_image);
                RGlideUtil.setHImage(mContext,item.getFrom_avatar(),imageView);
            }
        }else {
            helper.setVisible(R.id.rl_dialogue,false);
            helper.setVisible(R.id.rl_dialogue_my,true);
            // An is_read of 0 shows the unread label; any other value, not only 1, shows the read
            // label.
            if (item.getIs_read()==0)
            helper.setText(R.id.tv_red,"对方未读");
            else
            helper.setText(R.id.tv_red,"对方已读");
            helper.setText(R.id.tv_time_my,item.getCreated_at());
            helper.setText(R.id.tv_content_my,item.getContent());
            if (TextUtils.isEmpty(item.getFrom_avatar())){
                helper.setVisible(R.id.iv_head_image_my,false);
                helper.setVisible(R.id.tv_peripheral_intention_my,true);
            }else {
                helper.setVisible(R.id.iv_head_image_my,true);
                helper.setVisible(R.id.tv_peripheral_intention_my,false);
                ImageView imageView = helper.getView(R.id.iv_head_image_my);
                RGlideUtil.setHImage(mContext,item.getFrom_avatar(),imageView);
            }
        }
    }
}
