/*
 * Forwards each Tencent rewarded-video SDK callback to the listener held by a RewardVideoAdHolder,
 * renaming events into that listener's vocabulary.
 */
package app.ads;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.Map;

public class RewardVideoListenerAdapter implements RewardVideoADListener {
    /**
     * The listener is read from the holder on every callback, so a listener set or replaced after
     * construction still receives events, and a null listener silently drops them.
     */
    public final RewardVideoAdHolder holder;

    public RewardVideoListenerAdapter(RewardVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onADLoad() {
        if (holder.listener != null) holder.listener.onADLoaded();
    }

    @Override
    public void onVideoCached() {
        if (holder.listener != null) holder.listener.onVideoCached();
    }

    @Override
    public void onADShow() {
        if (holder.listener != null) holder.listener.onADShow();
    }

    @Override
    public void onADExpose() {
        // The SDK's expose event is reported to the listener as onADExposure.
        if (holder.listener != null) holder.listener.onADExposure();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map from the SDK is dropped; the listener only learns that a reward happened.
        if (holder.listener != null) holder.listener.onReward();
    }

    @Override
    public void onADClick() {
        if (holder.listener != null) holder.listener.onADClicked();
    }

    @Override
    public void onVideoComplete() {
        if (holder.listener != null) holder.listener.onVideoComplete();
    }

    @Override
    public void onADClose() {
        if (holder.listener != null) holder.listener.onADClosed();
    }

    @Override
    public void onError(AdError adError) {
        // The SDK error's code and message are copied into an ADError.
        if (holder.listener != null) holder.listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
    }

}
