/*
 * Moves on from the welcome screen after the splash ad. Dismissal and failure both call
 * WelcomeActivity.jumpToNext, while click, exposure and tick events are ignored.
 */
package app.face.listener;

import com.selvivex.facetedlife.page.WelcomeActivity;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

public class SplashAdListener implements SplashADListener {
    public final WelcomeActivity activity;

    public SplashAdListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        WelcomeActivity.jumpToNext(this.activity);
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADTick(long j) {
    }

    @Override
    public void onFailed(ADError error) {
        error.toString();
        WelcomeActivity.jumpToNext(this.activity);
    }
}
