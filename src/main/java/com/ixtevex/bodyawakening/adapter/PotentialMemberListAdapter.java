/*
 * Binds one potential-member row with name, WeChat details, communication count, call button and a
 * willingness badge. On every bind the willingness levels are read from ACache under
 * "WillingnessLevel" as a JSON list. The member's willingness_to_buy id is matched against that
 * list to set the desire text. The same value, parsed as an integer, picks the badge: an image for
 * 1 to 5, the text "N级" above 5, and hidden at 0. Call-button taps are handled by the grouping
 * adapter.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberModel;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.utils.ACache;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import java.util.List;

public class PotentialMemberListAdapter extends BaseQuickAdapter<MemberModel.DataBean, BaseViewHolder> {
    Context mContext;

    public PotentialMemberListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberModel.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());

        // This visibility is overridden below by the isWechat_bound check, which decides the final
        // state of tv_wechat_name.
        if (TextUtils.isEmpty(item.getWechat_nickname())) {
            helper.setVisible(R.id.tv_wechat_name, false);
        } else {
            helper.setVisible(R.id.tv_wechat_name, true);
        }

        // For example, communication_number 3 shows "3次沟通".
        helper.setText(R.id.tv_communicate_count, item.getCommunication_number() + "次沟通");

        ImageView iv_image_head = helper.getView(R.id.iv_image_head);
        TextView tv_wechat_name = helper.getView(R.id.tv_wechat_name);
        if (item.isWechat_bound()) {
            helper.setText(R.id.tv_wechat_name, "微信昵称：" + item.getWechat_nickname());
            iv_image_head.setVisibility(View.VISIBLE);
            tv_wechat_name.setVisibility(View.VISIBLE);
            RGlideUtil.setHImage(mContext, item.getAvatar(), iv_image_head);
        } else {
            iv_image_head.setVisibility(View.GONE);
            tv_wechat_name.setVisibility(View.GONE);
        }

        if (item.getPhone() == null) {
            helper.setVisible(R.id.rtv_call_phone, true);
        } else {
            helper.setVisible(R.id.rtv_call_phone, false);
        }
        if (item.getGender() == 0) {
            helper.setVisible(R.id.rtv_call_phone, true);
        }
        // The last of the three checks decides the call button: it is visible only when the phone
        // is non-null and non-empty, whatever the gender.
        if (!TextUtils.isEmpty(item.getPhone())) {
            helper.setVisible(R.id.rtv_call_phone, true);
        } else {
            helper.setVisible(R.id.rtv_call_phone, false);
        }

        // Call button taps go to the item-child click listener that the grouping adapter sets.
        helper.addOnClickListener(R.id.rtv_call_phone);

        // Expects the cache to hold a JSON array of WillingnessLevelModel. It is read and parsed
        // again on each bind.
        String levelJson = ACache.getInstance().getAsString("WillingnessLevel");
        Gson gson = new Gson();
        List<WillingnessLevelModel> levelList = gson.fromJson(levelJson, new TypeToken<List<WillingnessLevelModel>>() {
        }.getType());

        // The row may be recycled, so the badge's text and background from the last member are
        // cleared first.
        helper.setText(R.id.tv_level, "");
        helper.setBackgroundRes(R.id.tv_level, 0);
        // Ids are compared as strings. A match sets tv_desire to that level's content, and a
        // matching level whose level text is "待定" turns the badge background grey.
        for (int i = 0; i < levelList.size(); i++) {
            String id = item.getWillingness_to_buy();
            if (id.equals(levelList.get(i).getId())) {
                helper.setText(R.id.tv_desire, levelList.get(i).getContent());
                if (levelList.get(i).getLevel().equals("待定")) {
                    helper.setBackgroundColor(R.id.tv_level, Color.parseColor("#999999"));
                }
            }
        }

        // willingness_to_buy must be an integer string here. "0" hides the badge, "3" gives the
        // ic_level_three background with no text, and "7" gives the text "7级" with no image
        // because the switch has no case for it.
        int level = Integer.parseInt(item.getWillingness_to_buy());
        if (level == 0) {
            helper.setVisible(R.id.tv_level, false);
        } else {
            helper.setVisible(R.id.tv_level, true);
        }
        if (level > 5) {
            helper.setText(R.id.tv_level, item.getWillingness_to_buy() + "级");
        }
        switch (level) {
            case 1:
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.ic_level_one);
                break;
            case 2:
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.ic_level_two);
                break;
            case 3:
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.ic_level_three);
                break;
            case 4:
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.ic_level_four);
                break;
            case 5:
                helper.setBackgroundRes(R.id.tv_level, R.mipmap.ic_level_five);
                break;
        }
    }
}
