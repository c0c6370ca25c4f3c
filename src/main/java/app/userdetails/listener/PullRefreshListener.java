/*
 * Handles swipe-to-refresh for AlbumFragment. In dynamics mode it resets the date cursor to now,
 * empties both image lists, re-enables paging and reloads the first page. While the face album is
 * shown it only stops the spinner.
 */
package app.userdetails.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Date;

final
public class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final AlbumFragment fragment;

    public PullRefreshListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        AlbumFragment fragment = this.fragment;
        if(!fragment.isRemote) {
            fragment.lastDate = new Date();
            fragment.imageUrls.clear();
            fragment.imageItems.clear();
            fragment.hasMore = true;
            fragment.loadDynamics();
        }else{
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
