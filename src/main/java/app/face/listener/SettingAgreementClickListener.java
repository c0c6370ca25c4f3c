/*
 * Opens the agreement screen from settings with index 1, the same value the login page's
 * user-agreement link sends. It goes through the BaseActivity helper that passes the bundle along.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.SettingActivity;

import app.ui.base.BaseActivity;

public final class SettingAgreementClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingAgreementClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        baseActivity.openActivityWithBundle(AgreementActivity.class, bundle);
    }
}
