/*
 * Ties the PickerTarget interface to one add-or-edit face screen by holding that activity; it
 * declares nothing else.
 */
package app.face.listener;

import app.profile.form.PickerTarget;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

public class AddOrEditFacePickerTarget implements PickerTarget {
    public final AddOrEditFaceActivity activity;

    public AddOrEditFacePickerTarget(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }
}
