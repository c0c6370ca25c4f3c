package app.face.listener;

import app.profile.form.CityLoadTask;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

/**
 * Keeps the face edit activity for CityLoadTask city picks; no callback methods are declared here.
 */
public class AddOrEditFaceCityPickListener implements CityLoadTask.CityPickListener {
    public final AddOrEditFaceActivity activity;

    public AddOrEditFaceCityPickListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }
}
