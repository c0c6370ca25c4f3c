/*
 * Opens the system permission settings for this app whenever the switch changes, in either
 * direction. The new checked value is not used, so the switch itself grants or revokes nothing.
 */
package app.face.listener;

import android.widget.CompoundButton;

import com.selvivex.facetedlife.page.SettingActivity;
import com.hjq.permissions.XXPermissions;

public final class PermissionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public PermissionSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        XXPermissions.gotoPermissionSettings(this.activity.getApplicationContext(), true);
    }
}
