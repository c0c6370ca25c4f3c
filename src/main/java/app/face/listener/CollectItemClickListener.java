/*
 * Item click handler for the collect screen's list that opens the detail page of the tapped
 * dynamic.
 */
package app.face.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.CollectActivity;
import com.selvivex.facetedlife.page.DynamicInfoActivity;

import adapter.AdapterListeners;

public final class CollectItemClickListener implements AdapterListeners.ItemClickListener {
        public final CollectActivity activity;

        public CollectItemClickListener(CollectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // The adapter position indexes activity.dynamics directly, so the list must be in
            // adapter order with no header rows before it.
            DynamicInfoActivity.start(activity, activity.dynamics.get(position).dynamicId);
        }
    }
