/*
 * Dialog button handler for the add-or-edit face screen that finishes the activity on press,
 * whatever the button index or dialog.
 */
package app.face.listener;

import android.content.DialogInterface;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

public final class AddOrEditBackListener implements DialogInterface.OnClickListener {

    public final AddOrEditFaceActivity activity;

    public AddOrEditBackListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
