/*
 * Makes the nickname field of the add-or-edit face screen editable and focused when the bound view
 * is tapped. It also marks the screen as having unsaved changes.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

public final class AddFaceFocusListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public AddFaceFocusListener(AddOrEditFaceActivity addOrEditFaceActivity) {
        this.activity = addOrEditFaceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddOrEditFaceActivity addOrEditFaceActivity = this.activity;
        // Both focusable flags are set before requestFocus, because Android ignores a focus
        // request on a view that cannot take focus.
        addOrEditFaceActivity.nickNameEt.setFocusable(true);
        addOrEditFaceActivity.nickNameEt.setFocusableInTouchMode(true);
        addOrEditFaceActivity.nickNameEt.requestFocus();
        addOrEditFaceActivity.hasChanges = true;
    }
}
