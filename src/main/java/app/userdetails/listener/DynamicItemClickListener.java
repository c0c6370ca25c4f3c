/*
 * Opens DynamicInfoActivity for a tapped row of a DynamicListFragment.
 */
package app.userdetails.listener;

import adapter.AdapterListeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.facetedlife.page.DynamicInfoActivity;

import adapter.BaseRecyclerAdapter;

final
public class DynamicItemClickListener implements AdapterListeners.ItemClickListener {
    private final DynamicListFragment fragment;

    public DynamicItemClickListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        DynamicListFragment fragment = this.fragment;
        // The adapter position must be a valid index into fragment.dynamics, whose record's
        // objectId identifies the dynamic to show.
        DynamicInfoActivity.start(fragment.getActivity(), fragment.dynamics.get(position).getObjectId());
    }
}
