/*
 * Base for RxJava observers of API calls, where subclasses handle data in onResult. The
 * constructor that takes a context shows a loading dialog at once. onNext passes each value to
 * onResult and then closes the dialog. onComplete closes it too, and onError first passes the
 * error to the common handler.
 */
package com.ixtevex.bodyawakening.api;

import android.content.Context;

import com.ixtevex.bodyawakening.api.exception.ApiErrorHelper;
import com.ixtevex.bodyawakening.api.exception.ApiException;
import com.ixtevex.bodyawakening.utils.OSUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * description:  所有Api接口 基类
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Null when built without a context, so every close is guarded.
     */
    LoadingDialog ld;

    public BaseObserver(Context context) {
        ld = new LoadingDialog(context);
        ld.setLoadingText("加载中");
        ld.show();
    }

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no network this disposes the subscription and reports an error at subscribe time.
        if (!OSUtil.hasInternet()) {
            d.dispose();
            // Called directly, so the common handler gets code -1 and any open dialog closes.
            onError(new ApiException(-1, "无网络连接"));
        }
    }

    @Override
    public void onComplete() {
        if (ld != null) {
            ld.close();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to the shared handler before the dialog closes, and subclasses that override
        // this should call super to keep both steps.
        ApiErrorHelper.handleCommonError(e);
        if (ld != null) {
            ld.close();
        }
    }

    @Override
    public void onNext(T t) {
        onResult(t);
        if (ld != null) {
            ld.close();
        }
    }

    public abstract void onResult(T t);
}
