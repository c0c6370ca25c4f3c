/*
 * Handler for the authorize button of the camera dialog: after closing it, it requests camera,
 * read storage and write storage together and routes the result to a
 * CameraStoragePermissionCallback.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

/**
 * 相机存储权限点击监听器
 */
public final class CameraStorageClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionHelper.PermissionAction callback;

    public CameraStorageClickListener(Activity activity, PermissionHelper.PermissionAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        PermissionHelper.PermissionAction cb = callback;
        dialog.dismiss();
        // Write storage is requested here too, although requestCamera checks only camera and read
        // storage before it shows the dialog.
        PermissionHelper.request(act,
                new String[]{ Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new CameraStoragePermissionCallback(cb, act));
    }
}
