/*
 * Dialog button handler that closes its confirmation dialog and then requests the record-audio
 * permission group, handing the result to an AudioPermissionCallback built from the stored action
 * and activity.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 音频权限点击监听器
 */
public final class AudioClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionHelper.PermissionAction callback;

    public AudioClickListener(Activity activity, PermissionHelper.PermissionAction callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        PermissionHelper.PermissionAction cb = callback;
        // The dialog is closed first; the permission outcome arrives later through the callback,
        // not from this call.
        dialog.dismiss();
        PermissionHelper.request(act, PermissionHelper.AUDIO,
                new AudioPermissionCallback(cb, act));
    }
}
