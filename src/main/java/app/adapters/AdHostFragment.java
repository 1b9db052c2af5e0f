package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.fragment.DelegateFragment;
import app.splash.SplashAdController;
import app.view.ViewDelegate;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.R;

public final class AdHostFragment extends DelegateFragment<SplashAdController> {
    @Override
    public final void onDelegateReady(ViewDelegate viewDelegate, Bundle bundle) {
        SplashAdController splashAdController = (SplashAdController) viewDelegate;
        splashAdController.setup();
        splashAdController.startTime = System.currentTimeMillis();
        splashAdController.splashAd.fetchAdOnly();
    }

    @Override
    public final ViewDelegate createDelegate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String str;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Bundle bundle = this.g;
        // A missing arguments bundle or token falls back to an empty token.
        if (bundle == null || (str = bundle.getString("token")) == null) {
            str = "";
        }
        Window window = E().getWindow();
        View view = layoutInflater.inflate(R.layout.ad_splash, viewGroup, false);
        // A null inflated view fails early with a message naming rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The DeferredTask of kind 2 sends the splash event to the hosting activity.
        return new SplashAdController(window, (FrameLayout) view, str, new DeferredTask(2, this));
    }
}
