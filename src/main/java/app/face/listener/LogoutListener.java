/*
 * Logs the user out when the logout dialog is confirmed. It ends the cloud session, clears the
 * stored privacy consent and closes the IM client for the current user. It then closes every
 * screen and opens the login screen.
 */
package app.face.listener;

import app.ads.AppUtils;

import android.content.DialogInterface;

import cn.leancloud.AVUser;
import cn.leancloud.im.v2.AVIMClient;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.SettingActivity;

import app.remote.AppGlobals;

public final class LogoutListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public LogoutListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingActivity settingActivity = this.activity;
        AVUser.logOut();
        // Consent is withdrawn, so the next launch asks for it again.
        AppUtils.putBooleanPref(settingActivity, "appInfo", "isReadPrivate", false);
        // The lines after this call do not wait for LogoutCallback; the screens are closed while
        // the IM client is still closing.
        AVIMClient.getInstance(AppGlobals.userSession.objectId).close(new LogoutCallback(settingActivity));
        settingActivity.finishAll();
        settingActivity.openActivity(LoginActivity.class);
    }
}
