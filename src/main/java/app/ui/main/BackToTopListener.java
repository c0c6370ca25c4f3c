/*
 * Clicking this returns the dynamic list to its first row, turns on the refresh spinner, reloads
 * the data and hides the up button.
 */
package app.ui.main;

import android.view.View;

// 向上滚动
public final class BackToTopListener implements View.OnClickListener {

    public final DynamicFragment fragment;

    @Override
    public final void onClick(View view) {
        final DynamicFragment fragment = this.fragment;
        fragment.recyclerView.scrollToPosition(0);
        fragment.refreshLayout.setRefreshing(true);
        fragment.refresh();
        fragment.upButton.setVisibility(View.GONE);
    }

    public BackToTopListener(final DynamicFragment fragment) {
        this.fragment = fragment;
    }
}
