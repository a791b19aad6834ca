package com.ixtevex.bodyawakening.event;

/**
 *事件总线
 */

public class MeaEventBus {
}
