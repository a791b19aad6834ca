/*
 * Generic reply wrapper filled by Gson; T is the type of the data payload, and the fields are
 * public.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 接口返回的外层：{"status":200,"error":"","data":{..}}，status 为 200 表示成功
 */
public class BaseResult<T> {

    public int status;
    public String error;
    public T data;

    public T getData() {
        return data;
    }
}
