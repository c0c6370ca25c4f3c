/*
 * Closes the dialog it is attached to, then opens a Tips dialog telling the user that without the
 * refused permission this service cannot work normally.
 */
package app.permission;

import lib.dialog.Tips;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 位置权限拒绝点击监听器
 */
public final class LocationRefusedClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LocationRefusedClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        dialog.dismiss();
        Tips.Builder tip = Tips.create(act);
        tip.message = "您拒绝了赋予该权限，本服务无法正常使用！";
        tip.show();
    }
}
