/*
 * Permission action that connects the main activity to the shared location client. It builds a
 * LocationListener for the activity, keeps it on the activity, registers it on the static client
 * and then starts location through the application's helper.
 */
package app.ui.main;

import java.util.Objects;

import app.location.LocationHelper;
import app.permission.PermissionHelper;

import com.selvivex.facetedlife.MyApplication;
import com.selvivex.facetedlife.page.main.MainActivity;

public final class LocationRegisterTask implements PermissionHelper.PermissionAction {

    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        LocationListener locationListener = new LocationListener(activity);
        activity.locationListener = locationListener;

        Objects.requireNonNull(MyApplication.instance.locationHelper);
        // The listener is registered before startLocation so that it is already in place when the
        // first result arrives.
        LocationHelper.locationClient.registerLocationListener(locationListener);
        MyApplication.instance.locationHelper.startLocation();
    }

    public LocationRegisterTask(final MainActivity activity) {
        this.activity = activity;
    }
}
