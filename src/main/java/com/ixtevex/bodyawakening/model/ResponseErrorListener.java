/*
 * Callback that receives a Throwable together with a Context; EMPTY is a shared instance that
 * ignores every error it gets.
 */
package com.ixtevex.bodyawakening.model;

import android.content.Context;

/**
 * Description  网络请求错误管理类
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {

        }
    };
}
