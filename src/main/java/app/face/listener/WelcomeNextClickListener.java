/*
 * Next-button handler on the welcome guide that moves on to LoginActivity only from the last guide
 * page.
 */
package app.face.listener;

import android.content.Intent;
import android.view.View;

import com.selvivex.facetedlife.page.LoginActivity;
import com.selvivex.facetedlife.page.WelcomeActivity;

public final class WelcomeNextClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeNextClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WelcomeActivity activity = this.activity;
        // bootIndex is kept up to date by WelcomePageChangeListener. Example: with four guide
        // images only index 3 moves on, and taps on earlier pages do nothing.
        if (activity.bootIndex == activity.guideImages.length - 1) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }
    }
}
