// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.search.core.PoiInfo): a named place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name, city;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }
}
