/*
 * Locate button of the place picker. It builds the page's Baidu LocationClient on the first click
 * and restarts it on every click, so each tap asks for a fresh fix that the page's
 * LocationReceiver handles.
 */
package app.face.listener;

import android.view.View;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvivex.facetedlife.page.SelectAddressActivity;

/**
 * The locate button of the place picker: asks for one fix, which moves the map to it.
 */
public final class StartLocationClickListener implements View.OnClickListener {
    public final SelectAddressActivity activity;

    public StartLocationClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The client is built once per page and kept on the activity, so later clicks reuse it and
        // the receiver is never registered twice.
        if (activity.locationClient == null) {
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            // bd09ll is Baidu's latitude and longitude system.
            option.setCoorType("bd09ll");
            // A scan span of 0 asks for a single fix instead of periodic updates.
            option.setScanSpan(0);
            activity.locationClient = new LocationClient(activity.getApplicationContext());
            activity.locationClient.setLocOption(option);
            activity.locationClient.registerLocationListener(activity.new LocationReceiver());
        }
        activity.locationClient.restart();
    }
}
