package app.ui.main;

import adapter.wrapper.LoadMoreAdapter;

/**
 * Load-more requests append with tag 1 and stop once hasMore is false.
 */
public final class LoadMoreListener implements LoadMoreAdapter.LoadMoreListener {

    public final NearbyFragment fragment;

    @Override
    public final void onLoadMore() {
        final NearbyFragment fragment = this.fragment;
        // More of the list in the mode it shows: nearby by skip, recent by date.
        if (fragment.hasMore) {
            if (fragment.queryMode == 0) {
                fragment.loadNearby(1);
            } else {
                fragment.loadRecent(1);
            }
        }
    }

    public LoadMoreListener(final NearbyFragment fragment) {
        this.fragment = fragment;
    }
}
