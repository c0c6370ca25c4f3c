/*
 * Loads a Tencent unified interstitial ad for the held activity and shows it as a popup window.
 * SDK events go to UnifiedInterstitialListenerAdapter, and showAD only acts after a load has
 * produced a valid ad.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class UnifiedInterstitialAdImpl extends BaseInterstitialAd {

    public UnifiedInterstitialAD interstitialAd;

    public UnifiedInterstitialAdImpl(Activity context, String posId) {
        super(context, posId);
    }


    @Override
    public void load(Boolean cache) {
        // Loading is skipped when the activity reference is empty.
        if (activityRef.get() != null) {
            // Each call builds a fresh SDK ad object and replaces the previous one; the cache flag
            // is not used.
            interstitialAd = new UnifiedInterstitialAD(activityRef.get(), posId, new UnifiedInterstitialListenerAdapter(this));
            interstitialAd.loadAD();
        }
    }

    @Override
    public void showAD() {
        // Calling before a load, or once the ad is no longer valid, shows nothing.
        if (null != interstitialAd && interstitialAd.isValid()) {
            interstitialAd.showAsPopupWindow();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

    }
}
