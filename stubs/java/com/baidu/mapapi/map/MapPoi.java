/*
 * Stand-in for the Baidu map SDK: a point of interest on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private final LatLng position;
    private final String name;

    public MapPoi(LatLng position, String name) {
        this.position = position;
        this.name = name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }
}
