package com.ixtevex.bodyawakening.model;

import com.ixtevex.bodyawakening.api.exception.ApiException;

/**
 * 接口返回的 status 不是 200：error 为服务器的错误信息，status 为错误码
 */
public class ApiErrorException extends ApiException {

    public ApiErrorException(String error, int status) {
        super(status, error);
    }
}
