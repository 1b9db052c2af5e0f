/*
 * Hosts the splash ad screen. createView reads an optional "token" argument, inflates the ad
 * layout and wraps it, with the activity window, in a SplashAdController. setupLayout then stamps
 * the controller's start time and asks its ad to fetch. The kind 2 DeferredTask given to the
 * controller, when run, sets status 32 on the hosting activity's view model if that activity is a
 * SplashHost.
 */
package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.splash.SplashAdController;
import app.ui.base.DelegatingLayoutFragment;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.R;

import viewbase.ItemHolderMarker;

public final class AdHostFragment extends DelegatingLayoutFragment<SplashAdController> {
    @Override
    public final void setupLayout(ItemHolderMarker viewDelegate, Bundle bundle) {
        SplashAdController splashAdController = (SplashAdController) viewDelegate;
        splashAdController.startTime = System.currentTimeMillis();
        splashAdController.splashAd.fetchAdOnly();
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        String token;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Bundle bundle = getArguments();
        // A missing bundle and a missing "token" entry both give an empty token, so the controller
        // never receives null here.
        if (bundle == null || (token = bundle.getString("token")) == null) {
            token = "";
        }
        Window window = requireActivity().getWindow();
        View view = layoutInflater.inflate(R.layout.ad_splash, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SplashAdController(window, (FrameLayout) view, token, new DeferredTask(2, this));
    }
}
