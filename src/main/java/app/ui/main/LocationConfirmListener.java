package app.ui.main;

import android.content.DialogInterface;

// 关闭对话框并重新定位
public final class LocationConfirmListener implements DialogInterface.OnClickListener {

    /**
     * NearbyLocationListener reaches the fragment through nearbyFragment, which it uses to request a
     * fresh fix.
     */
    public final NearbyLocationListener owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NearbyFragment nearbyFragment = owner.nearbyFragment;
        // This reuses the listener that LocationInitTask stored, so onDestroy can still unregister
        // it.
        nearbyFragment.startLocation(nearbyFragment.locationListener);
    }

    public LocationConfirmListener(final NearbyLocationListener owner) {
        this.owner = owner;
    }
}
