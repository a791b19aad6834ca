/*
 * Binds member join requests: the WeChat nickname, the request message, and either a status label
 * or a pass button, chosen by the request's status.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.MemberApplyModel;

public class MemberApplyAdapter extends BaseQuickAdapter<MemberApplyModel, BaseViewHolder> {

    public MemberApplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberApplyModel item) {
        helper.setText(R.id.tv_name, "微信昵称：" + item.getWechat_nickname());
        helper.setText(R.id.tv_remarks, item.getMessage());

        if (item.getStatus().equals("rejected")) {//已拒绝
            helper.setText(R.id.tv_status, "已拒绝");
            helper.setVisible(R.id.tv_status, true);
            helper.setVisible(R.id.tv_pass, false);
        } else if (item.getStatus().equals("approved")) {//已通过
            helper.setText(R.id.tv_status, "已通过");
            helper.setVisible(R.id.tv_status, true);
            helper.setVisible(R.id.tv_pass, false);
        } else {
            // Any status other than rejected or approved counts as pending and shows only the pass
            // button.
            helper.setVisible(R.id.tv_pass, true);
            helper.setVisible(R.id.tv_status, false);
        }
        // Registering tv_pass routes its taps to the item-child click listener set on this
        // adapter, which receives the row position.
        helper.addOnClickListener(R.id.tv_pass);
    }
}
