/*
 * Switch handler on the settings screen that opens the app's system permission settings page each
 * time the switch is toggled.
 */
package app.face.listener;

import android.widget.CompoundButton;

import com.selvivex.facetedlife.page.SettingActivity;
import com.hjq.permissions.XXPermissions;

public final class PermissionSettingsListener implements CompoundButton.OnCheckedChangeListener {
        public final SettingActivity activity;

        public PermissionSettingsListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The checked state is ignored, so turning the switch on or off opens the same page.
            XXPermissions.gotoPermissionSettings(activity.getApplicationContext(),true);
        }
    }
