/*
 * Refuse-button handler that closes the dialog, runs the stored action and then shows the Tips
 * message that the service cannot work without the permission. PermissionHelper uses it with the
 * location denied action, so the caller's action runs before the tip appears.
 */
package app.permission;

import lib.dialog.Tips;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 运行然后拒绝监听器
 */
public final class RunThenDenyListener implements DialogInterface.OnClickListener {
    public final PermissionHelper.PermissionAction action;
    public final Activity activity;

    public RunThenDenyListener(PermissionHelper.PermissionAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionHelper.PermissionAction a = action;
        Activity act = activity;
        dialog.dismiss();
        a.run();
        Tips.Builder tip = Tips.create(act);
        tip.message = "您拒绝了赋予该权限，本服务无法正常使用！";
        tip.show();
    }
}
