/*
 * Back button handler on the face editor's title bar. It only calls confirmExit, which decides
 * whether to ask before leaving.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AddOrEditFaceActivity;

/**
 * The title bar's back button of the face editor: leaves, asking first when there are changes.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final AddOrEditFaceActivity activity;

    public SubmitClickListener(AddOrEditFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmExit();
    }
}
