/*
 * Stand-in for the pocket ad SDK: native ad events.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

public interface NativeADListener {
    void onADLoaded();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onFailed(ADError error);
}
