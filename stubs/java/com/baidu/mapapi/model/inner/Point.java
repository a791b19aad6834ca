// Plain stand-in for the Baidu map SDK (com.baidu.mapapi.model.inner.Point): a point in spherical
// Mercator metres (x east, y north).
package com.baidu.mapapi.model.inner;

public class Point {
    public double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
