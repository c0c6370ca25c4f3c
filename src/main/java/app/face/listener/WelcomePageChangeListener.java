/*
 * Tracks the welcome pager's current page in bootIndex and shows the start view only on the last
 * guide image.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.WelcomeActivity;
import com.selvivex.facetedlife.view.AutoViewPager;

public final class WelcomePageChangeListener implements AutoViewPager.OnPageChangeListener {

    public final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageChanged(int position) {
        WelcomeActivity activity = this.activity;
        activity.bootIndex = position;
        // Example: with three images, positions 0 and 1 set startView to GONE, which takes no
        // layout space, and position 2 makes it visible.
        activity.startView.setVisibility(position == activity.guideImages.length - 1 ? View.VISIBLE : View.GONE);
    }
}
