package app.ui.main;

/**
 * Load-more requests append with tag 1 and stop once hasMore is false.
 */
public final class LoadMoreListener implements f.b.b.g.c_2.b {

    public final NearbyFragment fragment;

    @Override
    public final void b() {
        final NearbyFragment fragment = this.fragment;
        if (fragment.hasMore)
            fragment.loadNearby(1);
    }

    public LoadMoreListener(final NearbyFragment fragment) {
        this.fragment = fragment;
    }
}
