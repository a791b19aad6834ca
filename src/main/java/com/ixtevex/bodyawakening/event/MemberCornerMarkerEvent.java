/*
 * Immutable event carrying one count, fixed at construction and read through getNumber.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 会员角标：待处理的会员申请数，0 时隐藏
 */
public class MemberCornerMarkerEvent {
    private int number;

    public MemberCornerMarkerEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
