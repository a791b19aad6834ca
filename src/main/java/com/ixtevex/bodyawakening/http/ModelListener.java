/*
 * Receives a request's outcome: the data on success, or a message on error.
 */
package com.ixtevex.bodyawakening.http;

/**
 * Modle监听
 */

public interface ModelListener<T> {
    void modelSuccessful(T data);
    void modelError(String message);
}
