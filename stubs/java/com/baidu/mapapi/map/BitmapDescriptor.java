/*
 * Stand-in for the Baidu map SDK: a marker's image, by resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
