/*
 * Stand-in for the pocket ad SDK (an ad service, not rebuilt here): a reward "video" that loads at
 * once and, when shown, is watched to its end and closed, on the main thread.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {
    public final Activity activity;
    public final String posId;
    private RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        post(() -> {
            listener.onSuccess();
            listener.onVideoCached();
            listener.onADLoaded();
        });
    }

    /**
     * Plays nothing and always rewards, so onADClicked, onSkippedVideo and onFailed never fire,
     * unlike the SDK, whose user may click or skip.
     */
    public void showAD() {
        post(() -> {
            listener.onADShow();
            listener.onADExposure();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClosed();
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
