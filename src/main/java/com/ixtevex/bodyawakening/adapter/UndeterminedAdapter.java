/*
 * Shows each undetermined-curriculum entry's comma-separated name with one part per line in the
 * tv_name view.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.UndeterminedCurriculumModel;

public class UndeterminedAdapter extends BaseQuickAdapter<UndeterminedCurriculumModel, BaseViewHolder> {
    public UndeterminedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UndeterminedCurriculumModel item) {
        String name = item.getName();
        // For example "A,B" becomes "A\nB\n", ending in a line break; a null name throws here.
        String[] split = name.split(",");
        String text = "";
        for (int i = 0; i < split.length; i++) {
            text += split[i] + "\n";
        }
        helper.setText(R.id.tv_name, text);
    }
}
