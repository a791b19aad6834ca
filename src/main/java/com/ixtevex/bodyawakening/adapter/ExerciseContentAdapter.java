/*
 * Binds program rows for a selection list. Each row shows the program name plus either a right
 * arrow or a checkbox, and the checkbox state comes from a list of checked program ids that the
 * caller supplies through setCheckedList.
 */
package com.ixtevex.bodyawakening.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.ProgramsModel;

import java.util.ArrayList;
import java.util.List;

public class ExerciseContentAdapter extends BaseQuickAdapter<ProgramsModel, BaseViewHolder> {
    /**
     * Ids of the checked programs, held by the screen.
     */
    private List<Integer> mCheckedList = new ArrayList<>();

    public ExerciseContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgramsModel item) {
        helper.setText(R.id.tv_left_text, item.getName())
        ;
        // A program with any options gets the arrow instead of a checkbox, so only option-less
        // programs ever show a checked state.
        if (item.getOptions().size() != 0) {
            helper.setVisible(R.id.iv_arrow_right, true);
            helper.setVisible(R.id.cb_weekly, false);
        } else {
            helper.setVisible(R.id.iv_arrow_right, false);
            helper.setVisible(R.id.cb_weekly, true);
        }
        // The checkbox shows the item's state and leaves taps to the row's click, which changes it.
        CheckBox checkBox = helper.getView(R.id.cb_weekly);
        checkBox.setChecked(mCheckedList.contains(item.getId()));
        checkBox.setClickable(false);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next bind; until this is
     * called the empty default leaves every box unchecked.
     */
    public void setCheckedList(List<Integer> checkedList) {
        mCheckedList = checkedList;
    }
}
