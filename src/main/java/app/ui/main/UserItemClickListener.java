/*
 * Opens the details page for the person in the clicked grid cell, passing that person's objectId.
 * position is used directly as an index into the fragment's users list, so it must match the order
 * in which the adapter shows that list.
 */
package app.ui.main;

import adapter.AdapterListeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.AVObject;

import com.selvivex.facetedlife.page.userdetails.UserDetailsActivity;

public final class UserItemClickListener implements AdapterListeners.ItemClickListener {

    public final NearbyFragment fragment;

    @Override
    public final void onItemClick(View view,
            RecyclerView.ViewHolder viewHolder, int position) {

        final NearbyFragment fragment = this.fragment;
        final AVObject avObject = fragment.users.get(position);
        UserDetailsActivity.start(fragment.getActivity(), avObject.getObjectId());
    }

    public UserItemClickListener(final NearbyFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
