/*
 * Immutable event bundling an edited address with its latitude and longitude, all fixed at
 * construction and only readable afterwards.
 */
package com.ixtevex.bodyawakening.event;

/**
 * 地址编辑完成：地址和经纬度
 */
public class EventAddressEdit {
    private String address;
    private double lat;
    private double lng;

    public EventAddressEdit(String address, double lat, double lng) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
