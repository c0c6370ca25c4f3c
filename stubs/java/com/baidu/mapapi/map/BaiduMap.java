/*
 * Stand-in for the Baidu map SDK (a renderer): the map's state, its overlays and listeners.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public final List<Marker> overlays = new ArrayList<>();
    public MapStatus mapStatus = new MapStatus.Builder().build();
    public boolean myLocationEnabled;
    public MyLocationData myLocationData;
    public OnMapClickListener onMapClickListener;
    public OnMarkerDragListener onMarkerDragListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.apply(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Jumps to the new status at once, whereas the SDK animates the move.
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Only stored, and nothing is drawn, whereas the SDK shows the device's location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.icon, options.draggable);
        overlays.add(marker);
        return marker;
    }

    public void clear() {
        overlays.clear();
    }
}
