/*
 * Empty marker object with no fields, built by a no-argument constructor.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 刷新我的信息
 */

public class MeInfoEvent {
    public MeInfoEvent(){}
}
