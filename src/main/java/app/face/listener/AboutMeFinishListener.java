/*
 * Closes the About Me screen: a click on any view this listener is set on finishes the held
 * AboutMeActivity.
 */
package app.face.listener;

import android.view.View;

import com.selvivex.facetedlife.page.AboutMeActivity;

public final class AboutMeFinishListener implements View.OnClickListener {
    public final AboutMeActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public AboutMeFinishListener(AboutMeActivity aboutMeActivity) {
        this.activity = aboutMeActivity;
    }
}
