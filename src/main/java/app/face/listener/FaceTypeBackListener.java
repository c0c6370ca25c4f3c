/*
 * Closes the face-type screen when its back control is tapped, returning to the screen that opened
 * it.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

public final class FaceTypeBackListener implements View.OnClickListener {
    public final FaceTypeActivity activity;

    public FaceTypeBackListener(FaceTypeActivity faceTypeActivity) {
        this.activity = faceTypeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
