/*
 * Click handler on the settings page that opens AgreementActivity with "index" 3 in a bundle,
 * using the settings page's openActivityWithBundle.
 */
package app.face.listener;

import android.os.Bundle;
import android.view.View;

import com.selvivex.facetedlife.page.AgreementActivity;
import com.selvivex.facetedlife.page.SettingActivity;

/**
 * Holds its SettingActivity and sends the same value 3 that the login and register pages send.
 */
public final class SettingSdkInfoClickListener implements View.OnClickListener {
        public final SettingActivity activity;

        public SettingSdkInfoClickListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Bundle bundle = new Bundle();
            // AgreementActivity receives the value 3 under the bundle key index when this button
            // is clicked.
            bundle.putInt("index", 3);
            activity.openActivityWithBundle(AgreementActivity.class, bundle);
        }
    }
