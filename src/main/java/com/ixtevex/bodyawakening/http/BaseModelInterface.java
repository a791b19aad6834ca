/*
 * Contract pairing a request that takes a string parameter and answers through ModelListener with
 * cancel.
 */
package com.ixtevex.bodyawakening.http;

/**
 * Modle基类
 */

public interface BaseModelInterface<T> {
    void method(String params, ModelListener<T> callback);
    void cancel();
}
