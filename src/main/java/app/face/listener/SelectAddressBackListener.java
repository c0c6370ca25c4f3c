/*
 * Back button handler for SelectAddressActivity that finishes the activity without setting a
 * result.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.SelectAddressActivity;

public final class SelectAddressBackListener implements View.OnClickListener {

    public final SelectAddressActivity activity;

    public SelectAddressBackListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
