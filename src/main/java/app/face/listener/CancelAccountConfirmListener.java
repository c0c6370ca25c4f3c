/*
 * On confirm, changes the current user's username and saves it, and CancelAccountObserver handles
 * what follows. No other account data is changed here.
 */
package app.face.listener;

import android.content.DialogInterface;

import com.selvivex.facetedlife.page.SettingActivity;

public final class CancelAccountConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public CancelAccountConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Username u becomes u-del followed by the current time in milliseconds.
        SettingActivity settingActivity = this.activity;
        // Marks the account as deleted by renaming the user before saving it
        settingActivity.currentUser.put("username", settingActivity.currentUser.getUsername() + "-del" + System.currentTimeMillis());
        // The rename reaches the server only through this save, and CancelAccountObserver handles
        // the outcome. The millisecond suffix keeps repeated renames of one name distinct.
        settingActivity.currentUser.saveInBackground().subscribe(new CancelAccountObserver(settingActivity, "注销用户信息"));
    }
}
