/*
 * Keeps the Context and ResponseErrorListener given at construction, so handleError reports a
 * Throwable with a single argument by passing it to the listener together with the stored Context.
 */
package com.ixtevex.bodyawakening.model;

import android.content.Context;

public class ErrorHandlerFactory {
    public final String TAG = this.getClass().getSimpleName();
    private ResponseErrorListener mResponseErrorListener;
    private Context mContext;

    public ErrorHandlerFactory(Context context,ResponseErrorListener responseErrorListener) {
        mResponseErrorListener = responseErrorListener;
        mContext = context;
    }

    public void handleError(Throwable throwable) {
        // A null listener fails only here, when an error is reported; ResponseErrorListener.EMPTY
        // discards errors instead.
        mResponseErrorListener.handleResponseError(mContext, throwable);
    }
}
