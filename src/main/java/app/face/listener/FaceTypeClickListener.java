/*
 * Opens FaceTypeActivity from the add-or-edit face screen with request code 102, so the chosen
 * type comes back through onActivityResult under that code.
 */
package app.face.listener;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;
import com.selvivex.facetedlife.page.FaceTypeActivity;

import java.util.ArrayList;

public final class FaceTypeClickListener implements View.OnClickListener {

    public final AddOrEditFaceActivity activity;

    public FaceTypeClickListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddOrEditFaceActivity activity = this.activity;
        Intent faceType = new Intent(activity, FaceTypeActivity.class);

        // The current type's object id and the identity's label list are passed only when a
        // faceTypeTab pointer already exists, so the picker can start from them. A new identity
        // opens the picker with no extras.
        if (activity.identityObject.getAVObject("faceTypeTab") != null) {
            faceType.putExtra("faceTypeObjectID", activity.identityObject.getAVObject("faceTypeTab").getObjectId());
            faceType.putStringArrayListExtra("faceLabelList", (ArrayList<String>) activity.identityObject.getList("faceLabelList"));
        }

        activity.startActivityForResult(faceType, 102);
    }
}
