/*
 * Click handler that finishes DynamicInfoActivity. Apart from the activity reference it keeps no
 * state.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

public final class DynamicInfoBackListener implements View.OnClickListener {

    public final DynamicInfoActivity activity;

    public DynamicInfoBackListener(DynamicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
