/*
 * Click handler for the one-word row of the face editor: it makes the text field focusable,
 * focuses it and marks the face as changed.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

/**
 * The one-word row of the face editor: puts the input focus in its field.
 */
public final class FocusInputListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public FocusInputListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both focusable flags are set first, because requestFocus does nothing on a view that
        // cannot take focus.
        activity.oneWordEt.setFocusable(true);
        activity.oneWordEt.setFocusableInTouchMode(true);
        activity.oneWordEt.requestFocus();
        // The tap alone marks a change, even if no text is then edited.
        activity.hasChanges = true;
    }
}
