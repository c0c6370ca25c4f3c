/*
 * Wraps HostFragment.resetRefreshButton in a Runnable so the reset can be handed anywhere a
 * Runnable is expected.
 */
package app.ui.main;

final class RefreshRunnable implements Runnable {
    private final HostFragment fragment;

    RefreshRunnable(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final void run() {
        HostFragment fragment = this.fragment;
        fragment.resetRefreshButton();
    }
}
