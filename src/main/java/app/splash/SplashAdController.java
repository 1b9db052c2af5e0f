/*
 * Loads a splash ad with the SplashAD SDK, shows it in a container view and then runs a finish
 * callback. The constructor can enter immersive full screen, builds the ad with an optional extra
 * position id and attaches load parameters, after which the SDK calls back into this listener. A
 * loaded ad is shown in the container at once. When no ad is available, the finish callback is
 * posted so the splash lasts about two seconds from startTime. The dismissed flag, shared by
 * onPause, onResume and onADDismissed, runs the finish callback on the second dismissal-or-resume
 * event since the last pause.
 */
package app.splash;

import app.adapters.DeferredTask;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import viewbase.BaseView;

public final class SplashAdController extends BaseView implements SplashADListener {
    /**
     * Start of the splash in epoch milliseconds. onNoAD measures elapsed time from it.
     */
    public long startTime = 0;
    public boolean notchAdaptation = true;
    /**
     * Cleared by onPause. The first dismissal or resume after that sets it, and the second one
     * runs onFinish.
     */
    public boolean dismissed = false;
    public final SplashAD splashAd;
    public final Window window;
    public final Runnable onFinish;

    public SplashAdController(Window window, FrameLayout container, String posId, DeferredTask onFinish) {
        super(container);

        this.window = window;
        this.onFinish = onFinish;

        // Forces a left-to-right layout on the ad container whatever the locale is.
        container.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // The setting is stored as a string in a debug preferences file and defaults to "true".
        // Any value other than "true", ignoring case, turns full screen off.
        boolean notchAdaptation = Boolean.parseBoolean(window.getContext()
                .getSharedPreferences("com.qq.e.union.demo.debug", Context.MODE_PRIVATE)
                .getString("splashAdNotchAdaptation", "true"));
        if (this.notchAdaptation = notchAdaptation) {
            applyFullScreen();
        }

        // A non-empty posId is passed as an extra constructor argument. Otherwise the shorter
        // constructor is used.
        if (!TextUtils.isEmpty(posId)) {
            splashAd = new SplashAD(window.getContext(), "YOUR_SPLASH_POS_ID", this, 0, posId);
        } else {
            splashAd = new SplashAD(window.getContext(), "YOUR_SPLASH_POS_ID", this, 0);
        }

        // Extra developer key-value pairs that are sent with the ad load request.
        HashMap<String, String> map = new HashMap<>();
        map.put("custom_key", "splash");
        map.put("staIn", "com.qq.e.demo");
        map.put("thrmei", "29232329");

        LoadAdParams adParams = new LoadAdParams();
        adParams.setDevExtra(map);
        splashAd.setLoadAdParams(adParams);
    }

    public final void applyFullScreen() {
        // Immersive sticky full screen: hides the status and navigation bars
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Any change in bar visibility triggers reapplyUiFlags, which sets the flags again.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 0));
        // On Android 9 and later, short-edges mode lets the window draw into the display cutout
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
    }

    public final void reapplyUiFlags() {
        // Uses notchAdaptation as last read by the constructor or onResume. When it is off, only
        // the stable-layout flag is set, and a mode 1 listener is registered.
        if (notchAdaptation) {
            applyFullScreen();
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 1));
        }
    }

    @Override
    public final void onADClicked() {
    }

    @Override
    public final void onADDismissed() {
        // The first dismissal only sets the flag. The callback runs when the flag was already set
        // by a resume or an earlier dismissal.
        if (dismissed) {
            onFinish.run();
        } else {
            dismissed = true;
        }
    }

    @Override
    public final void onADExposure() {
    }

    @Override
    public final void onADLoaded(long timeLeft) {
        // The ad is shown in the container passed to the base constructor.
        ViewGroup container = (ViewGroup) this.root;
        splashAd.showAd(container);
    }

    @Override
    public final void onADPresent() {
    }

    @Override
    public final void onADTick(long timeLeft) {
    }

    @Override
    public final void onNoAD(AdError adError) {
        // Keeps the splash up for at least 2000 ms from startTime. Example: 500 ms elapsed posts
        // onFinish after 1500 ms, and 2500 ms elapsed posts it at once.
        long elapsed = System.currentTimeMillis() - startTime;
        long delay = 2000 - elapsed;
        if (elapsed > 2000) {
            delay = 0L;
        }
        handler.postDelayed(onFinish, delay);
    }

    @Override
    public final void onPause() {
        super.onPause();
        dismissed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference is read again so that a changed setting takes effect on the next
        // reapplyUiFlags.
        notchAdaptation = Boolean.parseBoolean(window.getContext()
                .getSharedPreferences("com.qq.e.union.demo.debug", Context.MODE_PRIVATE)
                .getString("splashAdNotchAdaptation", "true"));
        // A resume that follows a dismissal since the last pause finishes the splash. Either way
        // the flag ends up set, so the next dismissal runs onFinish.
        if (dismissed) {
            if (dismissed) {
                onFinish.run();
            } else {
                dismissed = true;
            }
        }
        dismissed = true;
    }
}
