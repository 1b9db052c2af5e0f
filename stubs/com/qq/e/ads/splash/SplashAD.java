// Stand-in for the Tencent GDT ad SDK (com.qq.e.*), which is not available here: only the members the
// app calls. It serves no ad: a fetch always answers onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

public final class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void setLoadAdParams(LoadAdParams params) {
    }

    public void fetchAdOnly() {
        // Answers on the calling thread before fetchAdOnly returns, unlike the SDK, which calls
        // back later after a network fetch.
        listener.onNoAD(new AdError(5004, "no ad"));
    }

    public void showAd(ViewGroup container) {
    }
}
