/*
 * Applies a stored bottom margin to HostFragment's input bar, clamping negative values to zero.
 * The params and the margin are captured when the runnable is built and applied each time run is
 * called.
 */
package app.ui.main;

import android.widget.RelativeLayout;

final class LayoutMarginRunnable implements Runnable {
    private final HostFragment fragment;
    private final RelativeLayout.LayoutParams params;
    private final int bottomMargin;

    LayoutMarginRunnable(HostFragment hostFragment, RelativeLayout.LayoutParams params, int bottomMargin) {
        this.fragment = hostFragment;
        this.params = params;
        this.bottomMargin = bottomMargin;
    }

    /**
     * 更新底部外边距，不小于 0
     */
    @Override
    public final void run() {
        HostFragment fragment = this.fragment;
        RelativeLayout.LayoutParams params = this.params;
        int bottomMargin = this.bottomMargin;
        // Skipped when the binding has no input bar. A margin of −30 becomes 0 and 48 stays 48.
        if (fragment.binding.inputBar != null) {
            int t = Math.max(bottomMargin, 0);
            params.bottomMargin = t;
            fragment.binding.inputBar.setLayoutParams(params);
        }
    }
}
