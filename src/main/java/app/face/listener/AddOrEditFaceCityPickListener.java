/*
 * Applies the address chosen in the city picker to the add-or-edit face screen. The city name goes
 * into the identity object and the city label, and the form is marked as changed.
 */
package app.face.listener;

import app.profile.form.CityLoadTask;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public class AddOrEditFaceCityPickListener implements CityLoadTask.CityPickListener {
    public final AddOrEditFaceActivity activity;

    public AddOrEditFaceCityPickListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }

    /**
     * The picked city becomes the face's city.
     */
    @Override
    public void onAddressPicked(Province province, City city, County county) {
        activity.identityObject.put("city", city.getAreaName());
        activity.cityTv.setText(city.getAreaName());
        // The flag is set even when the same city is picked again, and the province and county are
        // ignored.
        activity.hasChanges = true;
    }
}
