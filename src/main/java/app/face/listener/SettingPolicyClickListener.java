/*
 * Opens the agreement screen from settings with index 2, matching the login page's privacy link.
 * It goes through the BaseActivity helper that passes the bundle along.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.SettingActivity;

import app.ui.base.BaseActivity;

public final class SettingPolicyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingPolicyClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        baseActivity.openActivityWithBundle(AgreementActivity.class, bundle);
    }
}
