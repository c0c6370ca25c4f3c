/*
 * Tab click handler of the main tab fragment. It reads the page index stored in the tapped tab
 * view's tag and moves the fragment's tab bar pager to that page.
 */
package app.ui.main;

import android.view.View;

import app.ui.holder.TabStripHolder;

public final class TabStripClickListener implements View.OnClickListener {
    public final MainTabFragment fragment;

    public TabStripClickListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View tabView) {
        TabStripHolder tabBar = fragment.tabBar;
        // Each tab view carries its page index as an Integer tag. The page switches without smooth
        // scrolling.
        int index = (int)tabView.getTag();
        // A tag that is not an Integer makes the cast above throw before this line is reached.
        tabBar.pager.setCurrentItem(index, false);
    }
}
