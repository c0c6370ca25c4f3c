/*
 * Native ad callback that shows the ad as soon as it reports loaded; exposure, click and close
 * events are ignored.
 */
package app.ui.main;

import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.error.ADError;

public class AdListener
        implements NativeADListener {
    /**
     * Kept so onADLoaded can show the same ad instance this listener was built for.
     */
    public final NativeAD ad;

    @Override
    public void onADLoaded() {
        ad.show();
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onFailed(ADError error) {
        error.toString();
    }

    public AdListener(DynamicFragment fragment, NativeAD ad) {
        this.ad = ad;
    }
}
