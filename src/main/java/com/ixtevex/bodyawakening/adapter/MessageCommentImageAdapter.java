/*
 * Renders one cell of the message image grid. A string made only of digits is drawn as a "+N"
 * label in place of an image, and any other string is loaded as an image URL with RGlideUtil.
 */
package com.ixtevex.bodyawakening.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtevex.bodyawakening.R;
import com.ixtevex.bodyawakening.utils.RGlideUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageCommentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public MessageCommentImageAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        // The count cell appended by MessageAdapter is the only numeric entry, for example "3"
        // becomes "+3". Image URLs never match because they contain non-digits.
        if (isNumeric(item)) {
            helper.setVisible(R.id.iv_head_image, false);
            helper.setVisible(R.id.tv_number, true);
            helper.setText(R.id.tv_number, "+" + item);
        } else {
            helper.setVisible(R.id.iv_head_image, true);
            helper.setVisible(R.id.tv_number, false);
            ImageView iv_head_image = helper.getView(R.id.iv_head_image);
            RGlideUtil.setHImage(mContext, item, iv_head_image);

        }

    }

    public boolean isNumeric(String str) {
        // matches() needs the whole string to be digits. Because of "*", an empty string also
        // matches and would be shown as "+".
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
