package com.ixtevex.bodyawakening.event;

/**
 * 日历事件
 */

public class CalendarEvent {
}
