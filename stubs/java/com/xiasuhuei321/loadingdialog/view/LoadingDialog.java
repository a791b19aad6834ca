// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog): a modal spinner with a text;
// close() may be called any number of times.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final TextView mText;

    public LoadingDialog(Context context) {
        mContext = context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        content.addView(mText);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.setCanceledOnTouchOutside(false); // 返回键仍可关闭，请求出错未关闭时不至于卡住
    }

    public LoadingDialog setLoadingText(String text) {
        mText.setText(text);
        return this;
    }

    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        mDialog.show();
    }

    public void close() {
        try {
            if (mDialog.isShowing()) mDialog.dismiss();
        } catch (IllegalArgumentException ignored) { // 宿主 Activity 的窗口已销毁
        }
    }
}
