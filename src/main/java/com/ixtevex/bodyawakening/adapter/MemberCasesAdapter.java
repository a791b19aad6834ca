/*
 * Shows case photos from a list of image strings, each sized to a fixed fraction of the screen and
 * loaded through RGlideUtil, with taps on the photo or its delete label sent to the item-child
 * click listener.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.RGlideUtil;
import com.ixtevex.bodyawakening.utils.ScreenUtil;

public class MemberCasesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    private int width;
    private int height;

    public MemberCasesAdapter(Context mContext, int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
        // Sizes are computed once and reused for every item: a 1080 by 1920 screen gives 864 by
        // 1129 pixels, since the int cast drops the fraction.
        width = (int) (ScreenUtil.getScreenWidth(mContext) / 1.25);
        height = (int) (ScreenUtil.getScreenHeight(mContext) / 1.7);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.item_member_cases_img_iv);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        image.setLayoutParams(layoutParams);
        RGlideUtil.setImage(mContext, item, image);
        helper.addOnClickListener(R.id.item_member_cases_img_iv);
        helper.addOnClickListener(R.id.item_member_cases_del_tv);
    }
}
