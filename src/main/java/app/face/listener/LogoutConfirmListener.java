/*
 * Logs the user out after the confirm dialog. The AVUser session is ended, the chat client for the
 * session's objectId is closed with LogoutCallback, settingActivity.finishAll is called and
 * LoginActivity is opened.
 */
package app.face.listener;

import android.content.DialogInterface;

import cn.leancloud.AVUser;
import cn.leancloud.im.v2.AVIMClient;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.SettingActivity;


import app.remote.AppGlobals;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public LogoutConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity settingActivity = this.activity;
        AVUser.logOut();
        // The client is looked up by userSession.objectId, which must still be set at this point.
        AVIMClient.getInstance(AppGlobals.userSession.objectId).close(new LogoutCallback(settingActivity));
        settingActivity.finishAll();
        settingActivity.openActivity(LoginActivity.class);
    }
}
