/*
 * Handler for the authorize button of the location dialog: it closes that dialog and requests fine
 * and coarse location. Both the granted and the denied actions are passed on to a
 * LocationPermissionCallback, so either outcome reaches the caller.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 位置权限点击监听器
 */
public final class LocationClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionHelper.PermissionAction grantedCallback;
    public final PermissionHelper.PermissionAction deniedCallback;

    public LocationClickListener(Activity activity, PermissionHelper.PermissionAction grantedCallback, PermissionHelper.PermissionAction deniedCallback) {
        this.activity = activity;
        this.grantedCallback = grantedCallback;
        this.deniedCallback = deniedCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        PermissionHelper.PermissionAction granted = grantedCallback;
        PermissionHelper.PermissionAction denied = deniedCallback;
        dialog.dismiss();
        // LOCATION holds two permissions, so a grant of only one of them counts as not all.
        PermissionHelper.request(act, PermissionHelper.LOCATION,
                new LocationPermissionCallback(granted, denied, act));
    }
}
