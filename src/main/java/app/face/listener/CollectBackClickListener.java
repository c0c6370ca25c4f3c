/*
 * Finishes the collect screen only when the clicked view is back_ll; clicks from other views that
 * share this listener do nothing.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.CollectActivity;


public final class CollectBackClickListener implements View.OnClickListener {
    public final CollectActivity activity;

    public CollectBackClickListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public final void onClick(View view) {
        CollectActivity collectActivity = this.activity;
        if (view.getId() == com.selvivex.moreface.R.id.back_ll) {
            collectActivity.finish();
        }
    }
}
