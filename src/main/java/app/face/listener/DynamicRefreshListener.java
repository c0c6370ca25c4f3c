/*
 * Swipe-to-refresh handler for the my-dynamics screen: each pull makes the activity reload its
 * dynamics by calling loadDynamics.
 */
package app.face.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvivex.facetedlife.page.MyDynamicActivity;

public final class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final MyDynamicActivity activity;

        public DynamicRefreshListener(MyDynamicActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onRefresh() {
            activity.loadDynamics();
        }
    }
