/*
 * Lists plain strings, showing each one followed by the suffix "统计" in tv_name, so "三月" becomes
 * "三月统计".
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;

public class MonthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MonthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String data) {
        helper.setText(R.id.tv_name, "" + data + "统计");

    }
}
