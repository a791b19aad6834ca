/*
 * Shows one row per willingness level, with a coloured level badge and its content as either fixed
 * text or an editable field. Each bind removes the text watcher left on a recycled field, sets the
 * text, then attaches a new watcher that rolls back any edit reaching 8 characters, keeping it in
 * the field's tag for the next bind. The delete icon appears only in edit mode on the deletable
 * row holding maxLevel. Binding the last row calls the draw-finish listener.
 */
package com.ixtevex.bodyawakening.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.WillingnessLevelModel;
import com.ixtevex.bodyawakening.view.MyToast;
import com.ixtevex.bodyawakening.view.WillingnessLevelBackgroundView;

/**
 * description:  意向等级
 */
public class WillingnessLevelAdapter extends BaseQuickAdapter<WillingnessLevelModel, BaseViewHolder> {
    /**
     * The level value whose row may show the delete icon.
     */
    private int maxLevel;
    boolean isEditable = false;
    /**
     * Called each time the last row is bound, not only the first time.
     */
    OnDrawFinishListener mOnDrawFinishListener;

    public WillingnessLevelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WillingnessLevelModel item) {
        // A recycled row drops the watcher of its last bind (kept in the field's tag) before the
        // text is set.
        ((EditText) helper.getView(R.id.et_content)).removeTextChangedListener((TextWatcher) helper.getView(R.id.et_content).getTag());
        helper.setText(R.id.tv_content, item.getContent());
        WillingnessLevelBackgroundView wlbv = helper.getView(R.id.wlbv);
        // Levels 1, 2, 3 and 9 get their own colours; every other value shares the default green.
        switch (item.getLevelValue()) {
            case 1:
                wlbv.setBackgroundColor(Color.parseColor("#068100"));
                break;
            case 2:
                wlbv.setBackgroundColor(Color.parseColor("#13BA0A"));
                break;
            case 3:
                wlbv.setBackgroundColor(Color.parseColor("#57D521"));
                break;
            case 9:
                wlbv.setBackgroundColor(Color.parseColor("#919191"));
                break;
            default:
                wlbv.setBackgroundColor(Color.parseColor("#ADDB31"));
                break;
        }
        wlbv.setText(item.getLevel());
        // Set while no watcher is attached, so loading the content is never checked or rolled
        // back.
        helper.setText(R.id.et_content, item.getContent());
        // All three conditions must hold; for example with maxLevel 4 only the level 4 row can
        // show the icon, and only if deletable and editable.
        if (maxLevel == item.getLevelValue() && item.isCanDelete() && isEditable) {
            helper.setVisible(R.id.iv_delete, true);
        } else {
            helper.setVisible(R.id.iv_delete, false);
        }
        EditText editText = helper.getView(R.id.et_content);

        // Puts the cursor at the end of the loaded text.
        editText.setSelection(editText.getText().toString().length());
        // A one-element array lets the anonymous watcher store the text from before each edit.
        final String[] beforeTextChanged = {""};
        // The watcher is kept in the tag, so the next bind of this row can remove it.
        editText.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextChanged[0] = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example with 7 characters typed, an 8th one restores the 7-character text.
                // The restoring setText goes through this watcher again with the shorter text.
                if (s.toString().length() >= 8) {
                    editText.setText(beforeTextChanged[0]);
                    editText.setSelection(editText.getText().toString().length());
                    MyToast.show("最多可以输入8个字符");
                }
            }
        });
        editText.addTextChangedListener((TextWatcher) editText.getTag());

        // Delete taps reach the adapter's child-click listener, which owns the removal.
        helper.addOnClickListener(R.id.iv_delete);
        // Edit mode swaps the fixed TextView for the EditText in the same row.
        if (isEditable) {
            helper.setVisible(R.id.tv_content, false);
            helper.setVisible(R.id.et_content, true);
        } else {
            helper.setVisible(R.id.tv_content, true);
            helper.setVisible(R.id.et_content, false);
        }
        int layoutPosition = helper.getLayoutPosition();
        // Compares the layout position with the size of the data, so the listener fires whenever
        // the last row is bound, including rebinds after scrolling or refresh.
        if (layoutPosition == getData().size() - 1 && mOnDrawFinishListener != null) {
            mOnDrawFinishListener.onFinish();
        }
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setOnDrawFinishListener(OnDrawFinishListener onDrawFinishListener) {
        mOnDrawFinishListener = onDrawFinishListener;
    }

    /**
     * Lets the owner act once the last row has been bound, for example to measure the list.
     */
    public interface OnDrawFinishListener {
        void onFinish();
    }
}
