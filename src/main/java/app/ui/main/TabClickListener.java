/*
 * Tab click handler. The clicked view's tag must be an Integer page index, and the activity's
 * pager jumps straight to that page without a scroll animation.
 */
package app.ui.main;

import android.view.View;

import com.selvivex.facetedlife.page.main.MainActivity;

public final class TabClickListener implements View.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        int tag = (int) it.getTag();
        activity.viewPager.setCurrentItem(tag, false);
    }

    public TabClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
