/*
 * Shows short toasts through one shared static reference, so callers need no Context of their own.
 */
package com.ixtevex.bodyawakening.view;

import android.widget.Toast;

import com.ixtevex.bodyawakening.BodyApplication;

/**
 * 全局短提示，不需要传 Context（用 BodyApplication 的 Context）。
 */
public class MyToast {

    /**
     * Holds the last toast shown so that the next call can cancel it. It stays null until the
     * first call.
     */
    private static Toast sToast;

    /**
     * 显示一条短提示。新提示替换还在显示的上一条，连续调用不会排队。
     */
    public static void show(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(BodyApplication.context(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
