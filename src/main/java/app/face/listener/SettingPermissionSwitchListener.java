/*
 * Opens the app's permission settings through XXPermissions whenever the settings switch is
 * toggled. isChecked is ignored, so turning the switch on or off leads to the same screen.
 */
package app.face.listener;

import android.widget.CompoundButton;

import com.selvivex.facetedlife.page.SettingActivity;
import com.hjq.permissions.XXPermissions;

public final class SettingPermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public SettingPermissionSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        XXPermissions.gotoPermissionSettings(this.activity.getApplicationContext(), true);
    }
}
