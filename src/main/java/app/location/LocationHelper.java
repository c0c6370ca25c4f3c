/*
 * Builds the Baidu location client with GPS on, bd09ll coordinates and single-fix mode.
 * startLocation then starts the client, or restarts it for a new fix if it is already running.
 */
package app.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Holds the app-wide location client; listeners register on it and startLocation asks for a fix.
 */
public class LocationHelper {
    /**
     * The field is static, so each new LocationHelper replaces the client that every caller sees.
     */
    public static LocationClient locationClient;

    public LocationHelper(Context context) {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 坐标系
        option.setCoorType("bd09ll");
        // 获取一次定位
        option.setScanSpan(0);
        locationClient = new LocationClient(context);
        locationClient.setLocOption(option);
    }

    /**
     * 开启定位，已开启时重新请求一次
     */
    public void startLocation() {
        if (locationClient.isStarted()) {
            locationClient.restart();
        } else {
            locationClient.start();
        }
    }
}
