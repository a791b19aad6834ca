package com.ixtevex.bodyawakening.http;

/**
 * P基类
 */

public interface BasePresenter {
    /**
     * Lifecycle pair: start begins presenter work, destroy ends it.
     */
    void start();
    void destroy();
}
