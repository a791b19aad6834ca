/*
 * Passes each value to onResult, except a BaseResult whose status is not 200, which goes to
 * onError as an ApiErrorException carrying that result's error and status.
 */
package com.ixtevex.bodyawakening.model;

public abstract class AgErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {

    public abstract void onResult(T t);

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResult) {
            BaseResult r = (BaseResult) t;
            if (r.status != 200) {
                onError(new ApiErrorException(r.error, r.status));
            } else {
                onResult(t);
            }
        } else {
            onResult(t);
        }
    }
}
