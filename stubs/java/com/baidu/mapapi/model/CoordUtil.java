// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.model.CoordUtil): spherical Mercator
// projection and great-circle distance in metres.
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;

public class CoordUtil {
    private static final double R = 6378137;

    /** 经纬度非法时返回 null */
    public static Point ll2point(LatLng ll) {
        if (ll == null || Math.abs(ll.latitude) >= 90 || Math.abs(ll.longitude) > 180) return null;
        double lat = Math.toRadians(ll.latitude);
        // These points differ from the real SDK's, which uses Baidu's own BD-09 Mercator
        // projection.
        return new Point(R * Math.toRadians(ll.longitude), R * Math.log(Math.tan(Math.PI / 4 + lat / 2)));
    }

    public static double getDistance(Point p1, Point p2) {
        double lat1 = lat(p1), lat2 = lat(p2), dLat = lat2 - lat1, dLng = (p2.x - p1.x) / R;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * R * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double lat(Point p) {
        return 2 * Math.atan(Math.exp(p.y / R)) - Math.PI / 2;
    }
}
