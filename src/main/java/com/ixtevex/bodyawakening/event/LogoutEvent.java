/*
 * Empty marker object with no fields, built by a no-argument constructor.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 退出登录
 */

public class LogoutEvent {
    public LogoutEvent(){}
}
