// Stand-in for Loading (com.yanzhenjie.loading.dialog.LoadingDialog): a Dialog with a spinner whose
// title is shown beside it.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView mTitle;

    public LoadingDialog(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        mTitle = new TextView(context);
        mTitle.setPadding(pad, 0, 0, 0);
        content.addView(mTitle);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
