/*
 * Lists curriculum type names that switch between a read-only label and an in-place editor, chosen
 * by the isEditable flag. In edit mode each editor rejects text that reaches 8 characters by
 * restoring the text from before that edit and showing a toast. The last row may show a delete
 * icon whose clicks reach the adapter's child-click listener. setEditable only stores the flag;
 * rows switch on their next bind.
 */
package com.ixtevex.bodyawakening.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.model.CurriculumTypeModel;
import com.ixtevex.bodyawakening.view.MyToast;

public class CurriculumTypeAdapter extends BaseQuickAdapter<CurriculumTypeModel, BaseViewHolder> {
    boolean wrap_content = false;
    boolean isEditable = false;

    public CurriculumTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumTypeModel item) {
        // A recycled row drops the watcher of its last bind (kept in the field's tag) before the
        // text is set.
        ((EditText) helper.getView(R.id.et_content)).removeTextChangedListener((TextWatcher) helper.getView(R.id.et_content).getTag());
        helper.setText(R.id.tv_content, item.getContent());
        // The editor's text is set before the new watcher is attached, so loading an item's
        // content never triggers the length check.
        helper.setText(R.id.et_content, item.getContent());
        // Delete shows only on the last row, only when at least five rows exist (layout position
        // above 3), and only in edit mode; with six items, only position 5 gets it.
        if (helper.getLayoutPosition() > 3 && helper.getLayoutPosition() == getData().size() - 1 && isEditable)
            helper.setVisible(R.id.iv_delete, true);
        else
            helper.setVisible(R.id.iv_delete, false);
        EditText editText = helper.getView(R.id.et_content);
        editText.setSelection(editText.getText().toString().length());
        // A one-element array lets the anonymous watcher store the text seen before each change,
        // since a captured local must be effectively final.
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
                // Reaching 8 characters reverts to the text before that edit and moves the cursor
                // to its end; the nested afterTextChanged fired by that setText sees the shorter
                // text and does nothing.
                if (s.toString().length() >= 8) {
                    editText.setText(beforeTextChanged[0]);
                    editText.setSelection(editText.getText().toString().length());
                    MyToast.show("最多可以输入8个字符");

                }
            }
        });
        editText.addTextChangedListener((TextWatcher) editText.getTag());
        helper.addOnClickListener(R.id.iv_delete);
        if (isEditable) {
            helper.setVisible(R.id.tv_content, false);
            helper.setVisible(R.id.et_content, true);

        } else {
            helper.setVisible(R.id.tv_content, true);
            helper.setVisible(R.id.et_content, false);
        }
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }
}
