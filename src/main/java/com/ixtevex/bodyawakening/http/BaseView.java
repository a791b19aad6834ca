/*
 * View callbacks for reporting an error message and for showing or hiding progress.
 */
package com.ixtevex.bodyawakening.http;

/**
 * V基类
 */

public interface BaseView {
    void  systemError(String message);
    void  showProgress();
    void  hideProgress();
}
