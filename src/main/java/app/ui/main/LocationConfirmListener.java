package app.ui.main;

import android.content.DialogInterface;

import java.util.Objects;

// 关闭对话框并重新定位
public final class LocationConfirmListener implements DialogInterface.OnClickListener {

    /**
     * LocationListener2 reaches the fragment through momentsFragment, which it uses to request a
     * fresh fix.
     */
    public final LocationListener2 owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LocationListener2 owner = this.owner;
        Objects.requireNonNull(owner);
        dialog.dismiss();
        NearbyFragment momentsFragment = owner.momentsFragment;
        // This reuses the listener that LocationInitTask stored, so onDestroy can still unregister
        // it.
        momentsFragment.startLocation(momentsFragment.locationListener);
    }

    public LocationConfirmListener(final LocationListener2 owner) {
        this.owner = owner;
    }
}
