/*
 * Stand-in for the pocket ad SDK (an ad service, not rebuilt here): a native ad that loads at once
 * and shows a plain "广告" label in its container.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAD {
    public final Activity activity;
    public final String posId;
    public final ViewGroup container;
    private NativeADListener listener;

    public NativeAD(Activity activity, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setNativeADListener(NativeADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        // Always reports a load without any request, whereas the SDK fetches an ad and may answer
        // with onFailed.
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded());
    }

    public void show() {
        container.removeAllViews();
        TextView label = new TextView(container.getContext());
        label.setText("广告");
        container.addView(label);
        listener.onADExposure();
    }
}
