/*
 * Handles the result of the three-permission camera request. The stored action runs only on a full
 * grant, and every denial shows the same Tips message, whatever the quick flag is.
 */
package app.permission;

import lib.dialog.Tips;

import android.app.Activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * 相机存储权限回调
 */
public final class CameraStoragePermissionCallback implements OnPermission {
    public final PermissionHelper.PermissionAction onGranted;
    public final Activity activity;

    public CameraStoragePermissionCallback(PermissionHelper.PermissionAction onGranted, Activity activity) {
        this.onGranted = onGranted;
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> grantedList, boolean isAll) {
        // A partial grant, such as camera without storage, runs nothing here; noPermission follows.
        if (isAll) {
            onGranted.run();
        }
    }

    @Override
    public void noPermission(List<String> deniedList, boolean quick) {
        Tips.Builder dialog;
        if (quick) {
            dialog = Tips.create(activity);
        } else {
            dialog = Tips.create(activity);
        }
        // One text covers every denial, whether camera, storage or both were refused.
        dialog.message = "相机或相册存储权限被拒绝，请手动授予权限";
        dialog.show();
    }
}
