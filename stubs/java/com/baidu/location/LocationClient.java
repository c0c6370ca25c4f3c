/*
 * Stand-in for the Baidu location SDK (a device service that can't be had here). On start it
 * reports one fix, posted on the main thread, read from the app's string resources
 * baidu_loc_latitude, baidu_loc_longitude, baidu_loc_describe and baidu_loc_city; without them it
 * reports the SDK's "unknown" coordinates.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Every start or restart posts exactly one fix, and the stored option is never read, unlike
     * the SDK, which keeps sending fixes at the scan span when it is 1000 ms or more.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(this::report);
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    private void report() {
        if (!started) return;
        BDLocation fix = new BDLocation(number("baidu_loc_latitude"), number("baidu_loc_longitude"),
                text("baidu_loc_describe"), text("baidu_loc_city"));
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }

    private String text(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private double number(String name) {
        String value = text(name);
        return value == null ? BDLocation.UNKNOWN : Double.parseDouble(value);
    }
}
