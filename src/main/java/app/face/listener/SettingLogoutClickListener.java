/*
 * Starts logout from the settings screen by showing a confirm dialog. The dialog's
 * LogoutConfirmListener does the actual logout; the click alone changes nothing.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.SettingActivity;

import app.ads.AppUtils;

public final class SettingLogoutClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        AppUtils.showConfirmDialog(settingActivity.mActivity, "退出登录", "确定要退出登录？", new LogoutConfirmListener(settingActivity));
    }

    public SettingLogoutClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
}
