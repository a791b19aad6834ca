/*
 * Binds a list of strings to rows of the given layout; convert writes nothing, so each row shows
 * only what the layout itself holds.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
