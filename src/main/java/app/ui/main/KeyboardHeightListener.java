/*
 * Watches global layout passes to follow the soft keyboard. When the bottom of the visible window
 * frame changes, it derives the keyboard height and posts a LayoutMarginRunnable to adjust the
 * input bar. host.pendingIndex holds the last seen bottom between calls. The host must sit in a
 * MainActivity, and its input bar must use RelativeLayout params.
 */
package app.ui.main;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.selvivex.facetedlife.page.main.MainActivity;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HostFragment host;

    public KeyboardHeightListener(HostFragment host) {
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        HostFragment host = this.host;
        HostFragment hostFragment = host;

        Rect rect = new Rect();
        hostFragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // the visible frame changes when the soft keyboard opens or closes
        if (rect.bottom != hostFragment.pendingIndex) {
            // Storing the new bottom means later layout passes with the same frame post nothing
            // more.
            hostFragment.pendingIndex = rect.bottom;
            // Height is root height minus the tab bar and the visible bottom. For example, root
            // 2000, tabs 150 and visible bottom 1100 give 750. With the keyboard closed, a bottom
            // of 1850 gives 0.
            int keyboradHeight = hostFragment.getActivity().getWindow().getDecorView().getRootView().getHeight() - (((MainActivity)hostFragment.getActivity()).bottomTabLayout.getHeight() + rect.bottom);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hostFragment.binding.inputBar.getLayoutParams();
            // The 10 ms delay moves the margin change out of the current layout pass.
            hostFragment.rootView.postDelayed(new LayoutMarginRunnable(host, params, keyboradHeight), 10);
        }
    }
}
