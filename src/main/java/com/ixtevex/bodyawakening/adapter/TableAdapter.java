/*
 * Shows each string of the supplied list as the text of the mTableName view, one row per string.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;

import java.util.List;

public class TableAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TableAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.mTableName, item);
    }
}
