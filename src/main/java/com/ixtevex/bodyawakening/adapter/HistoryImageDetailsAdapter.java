/*
 * Binds one cell of a history image grid: the like count, the change-avatar count and the avatar
 * image loaded through RGlideUtil.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.HistoryImageModel;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

public class HistoryImageDetailsAdapter extends BaseQuickAdapter<HistoryImageModel.DataBean, BaseViewHolder> {

    Context mContext;

    private SalesMemberAdapter mAdapter;

    public HistoryImageDetailsAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryImageModel.DataBean item) {
        // The counts are joined with an empty string so setText gets text; an int argument would
        // go to the overload that treats it as a string resource id.
        helper.setText(R.id.tv_go_up, item.getLike_number() + "")
                .setText(R.id.tv_step_on, item.getChange_avatar_number() + "");
        ImageView imageView = helper.getView(R.id.iv_head_image);
        RGlideUtil.setHImage(mContext, item.getAvatar(), imageView);
    }
}
