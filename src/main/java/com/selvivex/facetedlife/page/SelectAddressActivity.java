/*
 * Map screen for picking a location: it shows a Baidu map at zoom 16, keeps a single draggable
 * marker and stores the chosen point in the public latitude and longitude fields. Those fields
 * start at a fixed default, take the user session's coordinates when both are set and non-zero,
 * and are overwritten by map taps, POI taps and the end of a marker drag. The inner location
 * listener feeds device location results into the location layer and recenters the map, or asks
 * the user to turn on GPS. The lifecycle callbacks forward pause, resume and destroy to the
 * MapView and stop the location client when one is set. onDestroy also nulls the map view so that
 * late location results are ignored.
 */
package com.selvivex.facetedlife.page;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.ads.AppUtils;

import com.selvivex.moreface.R;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import app.ui.base.BaseActivity;
import app.remote.AppGlobals;
import app.face.listener.SelectAddressBackListener;
import app.face.listener.DismissDialogListener;
import app.face.listener.DialogStartListener;
import app.face.listener.ReverseGeoClickListener;
import app.face.listener.StartLocationClickListener;
import app.ui.system.StatusBarUtil;
import app.ui.holder.TitleBarHolder;

/**
 * The activity registers itself as both the map-click and the marker-drag listener, so tap and
 * drag handling live in the overridden methods below.
 */
public class SelectAddressActivity extends BaseActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerDragListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * These fields hold the currently selected point, and they are public so the locate and
     * reverse-geocode listeners built with this activity can read it.
     */
    public double latitude = 39.542637, longitude = 116.232922;
    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        //初始化状态栏
        initStatusBar(true);
        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bgMain));

        //设置标题栏
        new TitleBarHolder(getWindow().getDecorView(), "选择所在地", new SelectAddressBackListener(this));

        mapView = findViewById(R.id.bmapView);
        //定位
        findViewById(R.id.ib_loc).setOnClickListener(new StartLocationClickListener(this));
        findViewById(R.id.change_price_tv).setOnClickListener(new ReverseGeoClickListener(this));
        //移除地图自带的子控件
        mapView.removeViewAt(1);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(16f);
        baiduMap = mapView.getMap();
        MapStatus mapStatus = builder.build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // The map status applied here only sets zoom 16; the later newLatLng update changes only
        // the center, so the zoom level is kept while the map moves to the point.
        baiduMap.setMapStatus(mapStatusUpdate);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //设置地图点击事件
        baiduMap.setOnMapClickListener(this);
        //更新用户地址
        if (AppGlobals.userSession.latitude != null && AppGlobals.userSession.longitude != null
                && AppGlobals.userSession.latitude != 0d && AppGlobals.userSession.longitude != 0d) {
            // The session values are boxed Doubles, and both must be non-null and non-zero; a
            // session with one value missing or at exactly 0,0 keeps the default point.
            latitude = AppGlobals.userSession.latitude;
            longitude = AppGlobals.userSession.longitude;
        }
        // The marker is drawn, and then the map is animated to the same point, so the first screen
        // shows the pin in the middle.
        showMarker(new LatLng(latitude, longitude));

        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        baiduMap.animateMapStatus(u);
    }

    @Override
    public void onMapClick(LatLng geoPoint) {
        // A tap anywhere on the map moves the selection and redraws the single marker there,
        // because showMarker clears every overlay first.
        latitude = geoPoint.latitude;
        longitude = geoPoint.longitude;
        showMarker(geoPoint);
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {
        // POI taps arrive here instead of onMapClick, so they need the same update of the fields
        // and the marker.
        LatLng geoPoint = mapPoi.getPosition();
        latitude = geoPoint.latitude;
        longitude = geoPoint.longitude;
        showMarker(geoPoint);
    }

    //绘制标记
    public final void showMarker(LatLng geoPoint) {
        //1.清空地图上所有标记
        baiduMap.clear();
        //2.标记图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_position);
        //3.标记地理坐标
        MarkerOptions overlayOptions = new MarkerOptions()
                .position(geoPoint)
                .icon(bitmapDescriptor).draggable(true);
        //4.添加标记
        baiduMap.addOverlay(overlayOptions);
        //5.设置标记拖动的监听
        baiduMap.setOnMarkerDragListener(this);
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * Only the end of a drag updates the selection; the drag and drag-start callbacks are empty,
     * so the fields hold the point where the marker was dropped.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        //拖动结束后
        latitude = marker.getPosition().latitude;
        longitude = marker.getPosition().longitude;
        double lat = marker.getPosition().latitude;
        double lng = marker.getPosition().longitude;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    /**
     * This is a non-static inner class, so it uses the activity's mapView and baiduMap fields and
     * SelectAddressActivity.this for the dialog.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            int flag = SelectAddressActivity.DEFAULT_FLAG;
            //只处理以下定位类型与诊断类型的组合
            boolean handled;
            // Only the listed pairs of location type and diagnostic type pass; any other pair
            // returns at once.
            if (locType == 161) {
                handled = diagnosticType == 1 || diagnosticType == 2;
            } else if (locType == 67) {
                handled = diagnosticType == 3;
            } else if (locType == 62) {
                handled = diagnosticType == 4 || diagnosticType == 6 || diagnosticType == 7 || diagnosticType == 9;
            } else {
                handled = locType == 167 && diagnosticType == 8;
            }
            if (!handled) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("\n").append(diagnosticMessage).toString();
        }

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // onDestroy sets mapView to null, so a location that arrives after the screen is
            // destroyed stops here.
            if (location == null || mapView == null)
                return;
            final double lat = location.getLatitude();
            final double lng = location.getLongitude();
            // When the latitude or longitude equals 4.9E-324 (Double.MIN_VALUE), the location is
            // treated as unusable and a dialog asks the user to turn on GPS; "暂不开启" only dismisses
            // it, and "已开启" goes to a listener built with this activity.
            if (location.getLatitude() == Double.parseDouble("4.9E-324") || location.getLongitude() == Double.parseDouble("4.9E-324")) {
                AppUtils.showConfirmDialog(SelectAddressActivity.this, "开启GPS", "请手动开启GPS方便查看当前所在位置。", "暂不开启", "已开启", DismissDialogListener.INSTANCE, new DialogStartListener(SelectAddressActivity.this));
            } else {
                // Accuracy comes from the location's radius, and the direction is a fixed 100.
                MyLocationData locationData = new MyLocationData.Builder().
                        accuracy(location.getRadius()).
                        direction(100).
                        latitude(lat).longitude(lng).build();
                baiduMap.setMyLocationData(locationData);

                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                // A location result moves only the location dot and the camera; the selected
                // latitude and longitude fields and the marker stay unchanged.
                baiduMap.animateMapStatus(u);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed first and then nulled, so that onPause, onResume and
        // onReceiveLocation skip it from then on.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // The location client is stopped only when one has been set.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This null check matters because onDestroy clears mapView.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
