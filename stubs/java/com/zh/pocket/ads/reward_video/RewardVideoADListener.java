/*
 * Stand-in for the pocket ad SDK: reward video events.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.error.ADError;

public interface RewardVideoADListener {
    void onSuccess();

    void onADLoaded();

    void onADShow();

    void onADExposure();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onVideoCached();

    void onSkippedVideo();

    void onFailed(ADError error);
}
