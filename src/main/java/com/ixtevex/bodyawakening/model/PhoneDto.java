/*
 * Immutable name-and-number pair; both values are set once in the constructor and are only read
 * afterwards.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 手机通讯录里的一个联系人。
 */
public class PhoneDto {

    private final String name;
    private final String phone;

    public PhoneDto(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
