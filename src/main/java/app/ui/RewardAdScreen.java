/*
 * Toolbar screen that hosts two ad controllers: a reward video controller over the screen's root
 * view and a native express ad controller over adContainer, both registered with the screen's
 * observers. The toolbar's action text is made visible, and tapping it runs a MainActions action
 * bound to this screen. updateAdState moves the reward video through its controller's loadState:
 * it starts a load, marks a pending show, shows a valid ad, or reports a false result.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.adapters.ActivityCallback;
import app.adapters.MainActions;
import app.adapters.ResultConsumer;
import app.binding.RewardAdBinding;
import app.splash.NativeExpressAdController;
import app.splash.RewardVideoAdController;
import app.toolbar.ToolbarBinding;
import app.ui.listener.ContextHelper;

public final class RewardAdScreen extends ToolbarScreen {
    public final G1.p_2 closeListener;
    public final RewardVideoAdController adObserver;

    public RewardAdScreen(Activity activity, LayoutInflater inflater, ViewGroup parent, ActivityCallback callback) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.closeListener = callback;
        this.setTitleRes(2131886212);
        // The root view is cast to ViewGroup for the controller. The controller's results go to a
        // ResultConsumer bound to this screen.
        this.adObserver = new RewardVideoAdController((ViewGroup) this.getItemView(), new ResultConsumer(1, this));
        this.observers.registerObserver(this.adObserver);
        ToolbarBinding toolbar = this.toolbarBinding;
        ((AppCompatTextView) toolbar.actionText).setVisibility(0);
        ((AppCompatTextView) toolbar.actionText).setText(2131886146);
        // The click on the action text runs this action through an InvokeClickListener.
        MainActions action = new MainActions(1, this);
        ((AppCompatTextView) this.toolbarBinding.actionText).setOnClickListener(new InvokeClickListener(action, 2));
        // The native controller fills adContainer, the one container child that inflateBinding
        // requires.
        NativeExpressAdController nativeAdController = new NativeExpressAdController(activity, ((RewardAdBinding) this.binding).adContainer);
        this.observers.registerObserver(nativeAdController);
    }

    // Inflates the screen layout and binds its required views.
    private static RewardAdBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492940, parent, false);
        // missingId follows each lookup, so the exception names the first absent child. The last
        // view is only checked for presence and is not stored in the binding.
        int missingId = 2131296405;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296405);
        if (adContainer != null) {
            missingId = 2131296406;
            AppCompatEditText text = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296406);
            if (text != null) {
                missingId = 2131296779;
                AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296779);
                if (button != null) {
                    missingId = 2131296829;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131296829) != null) {
                        return new RewardAdBinding((ScrollView) view, adContainer, text, button);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateAdState() {
        RewardVideoAdController adController = this.adObserver;
        // The state and ad are read once at the start. Trace: state 0 calls loadAD; state 1 sets
        // showOnLoad to true; state 2 shows the ad if it is valid, resets the state to 0 and
        // clears showOnLoad; any other state sends false to rewardCallback.
        int loadState = adController.loadState;
        RewardVideoAD rewardAd = adController.rewardAd;
        if (loadState == 0) {
            rewardAd.loadAD();
        } else if (loadState != 1) {
            if (loadState == 2) {
                if (rewardAd.isValid()) {
                    Context context = ContextHelper.getContext(adController);
                    // When the helper's context is an Activity, the ad is shown on that Activity;
                    // otherwise the no-argument showAD is used.
                    if (context instanceof Activity) {
                        rewardAd.showAD((Activity) context);
                    } else {
                        rewardAd.showAD();
                    }
                    // Only a successful show resets the state to 0. An ad that is no longer valid
                    // leaves the state at 2, and only showOnLoad is cleared.
                    adController.loadState = 0;
                }
                adController.showOnLoad = false;
                return;
            }
            // Any state other than 0, 1 or 2, such as 3, reports false to rewardCallback and
            // changes nothing else.
            Boolean result = Boolean.FALSE;
            adController.rewardCallback.accept(result);
            return;
        }
        adController.showOnLoad = true;
    }
}
