/*
 * Asks AlbumFragment for the next dynamics page when LoadMoreAdapter requests one, but only while
 * pages remain and the fragment is in dynamics mode, not showing the face album.
 */
package app.userdetails.listener;

import adapter.wrapper.LoadMoreAdapter;

final
public class LoadMoreListener implements LoadMoreAdapter.LoadMoreListener {
    private final AlbumFragment fragment;

    public LoadMoreListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        AlbumFragment fragment = this.fragment;
        if(fragment.hasMore && !fragment.isRemote){
            fragment.loadDynamics();
        }
    }
}
