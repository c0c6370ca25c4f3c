/*
 * Starts a CityLoadTask on each tap of the city field, with this screen's
 * AddOrEditFaceCityPickListener as its listener.
 */
package app.face.listener;

import android.view.View;

import app.profile.form.CityLoadTask;
import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

public final class PickCityClickListener implements View.OnClickListener {

    public final AddOrEditFaceActivity activity;

    public PickCityClickListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddOrEditFaceActivity activity = this.activity;
        AddOrEditFaceCityPickListener citySelectCallback = new AddOrEditFaceCityPickListener(activity);
        CityLoadTask cityTask = new CityLoadTask(activity.mActivity);
        // The flags and the listener are set before execute, which starts the task with two
        // city-name arguments.
        cityTask.cyclic = false;
        cityTask.weightLayout = true;
        cityTask.listener = citySelectCallback;
        cityTask.execute("北京", "北京");
    }
}
