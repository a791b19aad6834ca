/*
 * Gives RxJava observers a shared error path. onSubscribe and onComplete do nothing, and any error
 * is passed to the common handler. Subclasses supply only onNext, the one Observer method left
 * unimplemented here.
 */
package com.ixtevex.bodyawakening.model;

import com.ixtevex.bodyawakening.api.exception.ApiErrorHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理错误的 Observer：子类只需实现 onNext，错误交给 ApiErrorHelper（提示或重新登录）
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ApiErrorHelper.handleCommonError(e);
    }
}
