/*
 * Receives the audio permission result. A grant runs the stored action, and a denial shows a Tips
 * dialog whose message is picked by the quick flag: a manual-grant hint or a plain failure text.
 */
package app.permission;

import lib.dialog.Tips;

import android.app.Activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

/**
 * 音频权限回调
 */
public final class AudioPermissionCallback implements OnPermission {
    public final PermissionHelper.PermissionAction onGranted;
    public final Activity activity;

    public AudioPermissionCallback(PermissionHelper.PermissionAction onGranted, Activity activity) {
        this.onGranted = onGranted;
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> grantedList, boolean isAll) {
        // No isAll check is needed, because AUDIO holds a single permission, so a partial grant
        // cannot occur.
        onGranted.run();
    }

    @Override
    public void noPermission(List<String> deniedList, boolean quick) {
        Tips.Builder dialog;
        String msg;
        if (quick) {
            dialog = Tips.create(activity);
            msg = "语音权限被拒绝，请手动授予权限";
        } else {
            dialog = Tips.create(activity);
            msg = "获取语音权限失败";
        }
        dialog.message = msg;
        dialog.show();
    }
}
