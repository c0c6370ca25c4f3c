package app.face.listener;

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
        // The local session is cleared first. The IM client closes asynchronously, and pages close
        // and login opens without waiting for that callback.
        AVUser.logOut();
        AVIMClient.getInstance(AppGlobals.userSession.objectId).close(new ImClientCloseCallback(settingActivity));
        settingActivity.closeAllPages();
        settingActivity.openPage(LoginActivity.class);
    }
}
