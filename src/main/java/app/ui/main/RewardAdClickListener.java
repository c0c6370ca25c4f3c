/*
 * Dialog listener that, whichever button is pressed, builds a new reward video ad for the
 * fragment's activity. It attaches a RewardAdListener that holds both the fragment and that ad,
 * then starts loading.
 */
package app.ui.main;

import android.content.DialogInterface;

import com.zh.pocket.ads.reward_video.RewardVideoAD;

/**
 * 加载并显示激励视频广告
 */
final class RewardAdClickListener implements DialogInterface.OnClickListener {
    private final HostFragment fragment;

    RewardAdClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RewardVideoAD rv = new RewardVideoAD(fragment.getActivity(), "YOUR_REWARD_AD_ID");
        rv.setRewardVideoADListener(new RewardAdListener(fragment, rv));
        rv.loadAD();
    }
}
