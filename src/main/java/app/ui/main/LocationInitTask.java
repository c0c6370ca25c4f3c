package app.ui.main;

import com.baidu.location.BDAbstractLocationListener;

import java.util.Objects;

import app.permission.PermissionHelper;

/**
 * Starts a single location fix for the fragment.
 */
public final class LocationInitTask implements PermissionHelper.PermissionAction {

    public final NearbyFragment momentsFragment;

    @Override
    public final void run() {
        NearbyFragment nearbyFragment = this.momentsFragment;
        Objects.requireNonNull(nearbyFragment);
        BDAbstractLocationListener bdLocationListener = new LocationListener2(nearbyFragment);
        // The listener is stored before starting, so onDestroy and LocationConfirmListener can
        // both reach it.
        nearbyFragment.locationListener = bdLocationListener;
        nearbyFragment.startLocation(bdLocationListener);
    }

    public LocationInitTask(final NearbyFragment momentsFragment) {
        super();
        this.momentsFragment = momentsFragment;
    }
}
