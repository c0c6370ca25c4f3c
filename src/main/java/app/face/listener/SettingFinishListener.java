/*
 * Click handler that closes the settings screen by finishing its activity, which returns the user
 * to the previous screen on the back stack.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.SettingActivity;

public final class SettingFinishListener implements View.OnClickListener {
        public final SettingActivity activity;

        public SettingFinishListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.finish();
        }
    }
