/*
 * Immutable event whose single count is set once in the constructor.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 消息角标：未读消息数
 */
public class MessageCornerMarkerEvent {
    private int number;

    public MessageCornerMarkerEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
