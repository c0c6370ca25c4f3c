/*
 * Click handler on the face type screen that only calls updateTabStyle on FaceTypeActivity and
 * keeps no state of its own.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.FaceTypeActivity;

public final class FaceTypeRefreshListener implements View.OnClickListener {

    public final FaceTypeActivity activity;

    public FaceTypeRefreshListener(FaceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateTabStyle();
    }
}
