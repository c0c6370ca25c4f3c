/*
 * Copies the add-dynamic location switch into the activity's showLocation flag. It also writes the
 * value with AppUtils.putBooleanPref under the userSetting name and the setShowLocation key.
 */
package app.face.listener;

import android.widget.CompoundButton;

import com.selvivex.facetedlife.page.AddDynamicActivity;

import app.ads.AppUtils;

public final class ShowLocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AddDynamicActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AddDynamicActivity addDynamicActivity = this.activity;
        addDynamicActivity.showLocation = isChecked;
        AppUtils.putBooleanPref(addDynamicActivity, "userSetting", "setShowLocation", isChecked);
    }

    public ShowLocationSwitchListener(AddDynamicActivity addDynamicActivity) {
        this.activity = addDynamicActivity;
    }
}
