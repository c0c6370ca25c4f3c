/*
 * Connects the swipe-to-refresh gesture on the dynamic detail screen to
 * DynamicInfoActivity.loadDynamicData, which runs on each pull.
 */
package app.face.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

public final class DynamicInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DynamicInfoActivity activity;

    public DynamicInfoRefreshListener(DynamicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadDynamicData();
    }
}
