/*
 * Stand-in for the Baidu map SDK: a marker on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private LatLng position;
    public final BitmapDescriptor icon;
    public final boolean draggable;

    Marker(LatLng position, BitmapDescriptor icon, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
