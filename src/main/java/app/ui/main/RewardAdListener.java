/*
 * Listens to a reward video ad and shows it as soon as it loads. When the ad closes or fails, it
 * calls HostFragment.handleRefresh(host, true), so the host continues either way. The other
 * callbacks, including onReward, do nothing.
 */
package app.ui.main;

import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.error.ADError;

public class RewardAdListener implements RewardVideoADListener {

    public final HostFragment host;
    public final RewardVideoAD ad;

    public RewardAdListener(HostFragment host, RewardVideoAD ad){
        this.host = host;
        this.ad = ad;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onADLoaded() {
        ad.showAD();
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClosed() {
        // A closed ad triggers the same refresh as a failed one, whether or not it was watched to
        // the end.
        HostFragment.handleRefresh(host, true);
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onFailed(ADError adError) {
        adError.toString();
        // Failure details are not reported; the refresh still runs.
        HostFragment.handleRefresh(host, true);
    }
}
