/*
 * Immutable carrier for one count delta, fixed at construction.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 课程表角标变化：number 为增减的数量，MainActivity 累加显示
 */
public class CalendarCornerMarkerEvent {
    private int number;

    public CalendarCornerMarkerEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
