/*
 * Turns the location request result into one of the caller's two actions. A full grant runs
 * onGranted, while a denial runs onDenied and then shows a Tips dialog whose wording follows the
 * quick flag.
 */
package app.permission;

import lib.dialog.Tips;

import android.app.Activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * 位置权限回调
 */
public final class LocationPermissionCallback implements OnPermission {
    public final PermissionHelper.PermissionAction onGranted;
    public final PermissionHelper.PermissionAction onDenied;
    public final Activity activity;

    public LocationPermissionCallback(PermissionHelper.PermissionAction onGranted, PermissionHelper.PermissionAction onDenied, Activity activity) {
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> grantedList, boolean isAll) {
        // Granting only one of the two location permissions runs nothing here; noPermission runs
        // onDenied.
        if (isAll) {
            onGranted.run();
        }
    }

    @Override
    public void noPermission(List<String> deniedList, boolean quick) {
        // The denied action runs on both quick branches below and before the tip is created, the
        // same action-then-tip order that RunThenDenyListener uses.
        onDenied.run();
        Tips.Builder dialog;
        String msg;
        if (quick) {
            dialog = Tips.create(activity);
            msg = "定位权限被拒绝，请手动授予权限";
        } else {
            dialog = Tips.create(activity);
            msg = "获取定位权限失败";
        }
        dialog.message = msg;
        dialog.show();
    }
}
