/*
 * Stand-in for the pocket ad SDK (an ad service, not rebuilt here): a splash "ad" that shows
 * nothing, reports its exposure and is dismissed at once, on the main thread.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {
    public final Activity activity;
    public final String posId;
    private SplashADListener listener;

    public SplashAD(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores container and fullScreen and never calls onADTick, whereas the SDK shows a
     * counted-down ad there.
     */
    public void show(ViewGroup container, boolean fullScreen) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
