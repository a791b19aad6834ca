/*
 * Each show first dismisses whatever dialog the static field holds, and dismiss clears the field,
 * so callers need no reference and repeated dismiss calls do nothing.
 */
package com.ixtevex.bodyawakening.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一时间只有一个
 */
public class ProgressUtil {
    private static ProgressDialog sDialog;

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        // A finishing activity's window is going away, so nothing is shown and the field stays
        // null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        // The back key may close it; a tap outside may not.
        sDialog.setCancelable(true);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sDialog != null) {
            try {
                if (sDialog.isShowing()) sDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在页面已经关闭
            }
            sDialog = null;
        }
    }
}
