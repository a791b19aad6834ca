/*
 * Empty marker object with no fields, built by a no-argument constructor.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 刷新事件
 */

public class RefreshEvent {
    public RefreshEvent(){}
}
