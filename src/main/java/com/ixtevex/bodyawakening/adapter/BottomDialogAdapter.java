/*
 * Binds plain strings into one text view per row, optionally recolouring that text with a colour
 * set beforehand through setTextColor.
 */
package com.ixtevex.bodyawakening.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;

public class BottomDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    int textColor;
    public BottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Zero means no colour was set, so the layout's own colour stays; because of this, fully
        // transparent black (also 0) can't be applied.
        if (textColor!=0)
            helper.setTextColor(R.id.tv_curriculum_type,textColor);
        helper.setText(R.id.tv_curriculum_type,item);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
