/*
 * Permission action that the nearby fragment passes first to PermissionHelper.requestLocation.
 * Running it builds a listener bound to the fragment, keeps that listener on the fragment, then
 * starts a single location fix with it.
 */
package app.ui.main;

import com.baidu.location.BDAbstractLocationListener;

import app.permission.PermissionHelper;

public final class LocationInitTask implements PermissionHelper.PermissionAction {

    public final NearbyFragment nearbyFragment;

    @Override
    public final void run() {
        BDAbstractLocationListener bdLocationListener = new NearbyLocationListener(nearbyFragment);
        // The listener is stored before starting so that a later retry dialog and onDestroy both
        // reach this same listener.
        nearbyFragment.locationListener = bdLocationListener;
        nearbyFragment.startLocation(bdLocationListener);
    }

    public LocationInitTask(final NearbyFragment nearbyFragment) {
        super();
        this.nearbyFragment = nearbyFragment;
    }
}
