/*
 * Authorize-button handler that closes its dialog and requests the STORAGE group (read storage,
 * write storage and phone state). It passes the stored action to a StoragePermissionCallback,
 * which decides whether that action runs.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 存储权限点击监听器
 */
public final class StorageClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionHelper.PermissionAction callback;

    public StorageClickListener(Activity activity, PermissionHelper.PermissionAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        PermissionHelper.PermissionAction cb = callback;
        dialog.dismiss();
        PermissionHelper.request(act, PermissionHelper.STORAGE,
                new StoragePermissionCallback(cb, act));
    }
}
