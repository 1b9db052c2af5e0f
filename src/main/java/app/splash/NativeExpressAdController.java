/*
 * Loads one template ad into a FrameLayout and shows it there, reacting to the ad SDK's load,
 * render and close callbacks. The constructor sets video options and developer extras and requests
 * a single ad. onADLoaded then swaps in the new ad view, logs its data and either shows it at once
 * or, with preloading, waits for VideoMediaListener to call showAd after caching. adView is the
 * state both paths share; onDestroy and each new load destroy the previous one.
 */
package app.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

import app.permissions.PermissionTable;

import org.json.JSONObject;

import viewbase.BaseView;

/**
 * 模板广告和模板视频广告的加载与展示
 */
public final class NativeExpressAdController extends BaseView implements NativeExpressAD.NativeExpressADListener {
    public final NativeExpressAD adLoader;
    public final VideoMediaListener mediaListener;
    public final boolean preloadEnabled;
    /**
     * Latest loaded ad view; null until the first onADLoaded, then replaced on each load after the
     * old one is destroyed.
     */
    public NativeExpressADView adView;

    public NativeExpressAdController(Activity activity, FrameLayout layout) {
        super(layout);
        mediaListener = new VideoMediaListener(this);
        preloadEnabled = false;

        // Forces left-to-right layout direction on the container (0 is LAYOUT_DIRECTION_LTR).
        layout.setLayoutDirection(0);

        // The loader reports to this controller, so its callbacks can arrive once loadAD at the
        // end of the constructor has run.
        adLoader = new NativeExpressAD(activity, new ADSize(-1, -2),
                "YOUR_NATIVE_EXPRESS_POS_ID", this);
        VideoOption.Builder videoOption = new VideoOption.Builder();
        videoOption.setAutoPlayPolicy(2);
        videoOption.setAutoPlayMuted(true);
        adLoader.setVideoOption(videoOption.build());
        // Bounds the video length this request accepts to between 0 and 60.
        adLoader.setMinVideoDuration(0);
        adLoader.setMaxVideoDuration(60);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("custom_key", "native_express");
        extra.put("staIn", "com.qq.e.demo");
        extra.put("thrmei", "aaaa_bbbb_cccc_dddd");
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(extra);
        // Requests one ad with the extras above; the result arrives in onADLoaded or onNoAD.
        adLoader.loadAD(1, params);
    }

    /**
     * Formats a player's state, duration and position for logs and returns null for a null player,
     * which string concatenation prints as null.
     */
    public static String describeVideoPlayer(AdData.VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() +
                    ",duration:" + videoPlayer.getDuration() +
                    ",position:" + videoPlayer.getCurrentPosition() +
                    "}";
        }
        return null;
    }

    @Override
    public final View getItemView() {
        return (ViewGroup) this.root;
    }

    /**
     * Clears any earlier child, makes the container VISIBLE (0) if needed, attaches adView and
     * starts rendering. adView must be non-null, and the outcome arrives in onRenderSuccess or
     * onRenderFail.
     */
    public final void showAd() {
        View itemView = this.root;
        if (((ViewGroup) itemView).getChildCount() > 0) {
            ((ViewGroup) itemView).removeAllViews();
        }
        if (((ViewGroup) itemView).getVisibility() != 0) {
            ((ViewGroup) itemView).setVisibility(0);
        }
        ((ViewGroup) itemView).addView(this.adView);
        this.adView.render();
    }

    @Override
    public final void onADClicked(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onADClicked");
    }

    @Override
    public final void onADClosed(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onADClosed");

        // Removes the ad and hides the container with GONE (8) only when it has children; an empty
        // container keeps its visibility.
        View itemView = this.root;
        if (((ViewGroup) itemView).getChildCount() > 0) {
            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).setVisibility(8);
        }
    }

    @Override
    public final void onADExposure(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onADExposure");
    }

    @Override
    public final void onADLeftApplication(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onADLeftApplication");
    }

    /**
     * Expects at least one view in list, since get(0) throws otherwise, and uses only the first.
     * The previous adView is destroyed before the new one replaces it.
     */
    @Override
    public final void onADLoaded(List list) {
        Log.i("StudyLayout", "onADLoaded: " + list.size());

        NativeExpressADView nativeExpressADView = this.adView;
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        this.adView = (NativeExpressADView) list.get(0);
        this.adView.setNegativeFeedbackListener(new ComplainListener(0));
        this.adView.setBidECPM(300);
        JSONObject permissionInfo = PermissionTable.permissionInfo;
        StringBuilder stringBuilder = new StringBuilder("onADLoaded, video info: ");

        AdData boundData = this.adView.getBoundData();
        String s = null;
        if (boundData != null) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("title:");
            stringBuilder2.append(boundData.getTitle());
            stringBuilder2.append(",desc:");
            stringBuilder2.append(boundData.getDesc());
            stringBuilder2.append(",patternType:");
            stringBuilder2.append(boundData.getAdPatternType());
            // Pattern type 2 is the case this class treats as video: it adds player info to the
            // log and, further down, attaches the media listener.
            if (boundData.getAdPatternType() == 2) {
                stringBuilder2.append(", video info: ");
                stringBuilder2.append(describeVideoPlayer(boundData.getProperty(AdData.VideoPlayer.class)));
            }
            // getExtraInfo() is used without a null check, so it must return a map whenever bound
            // data exists.
            Log.d("StudyLayout", "eCPMLevel = " + boundData.getECPMLevel() + ", ECPM: " + boundData.getECPM
                    () + ", videoDuration = " + boundData.getVideoDuration() + ", testExtraInfo:" +
                    boundData.getExtraInfo().get("mp") + ", request_id:" + boundData.getExtraInfo().get("request_id"));
            s = stringBuilder2.toString();
        }
        // With no bound data, s is still null and the log prints the text null.
        stringBuilder.append(s);
        stringBuilder.append(", getAdNetWorkName: ");
        stringBuilder.append(this.adLoader.getAdNetWorkName());
        Log.i("StudyLayout", stringBuilder.toString());

        // Video ads get the media listener; with preloading the video is only preloaded and
        // display waits for onVideoCached. preloadEnabled is set to false in the constructor and
        // is final, so video and non-video ads are both shown immediately.
        if (boundData != null && boundData.getAdPatternType() == 2) {
            this.adView.setMediaListener(mediaListener);
            if (this.preloadEnabled) {
                this.adView.preloadVideo();
                return;
            }
            showAd();
            return;
        }
        showAd();
    }

    /**
     * Runs the base teardown first, then releases the current ad view if one was loaded.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        NativeExpressADView nativeExpressADView = this.adView;
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    /**
     * Only logs; the container keeps whatever it showed before.
     */
    @Override
    public final void onNoAD(AdError adError) {
        Log.i("StudyLayout", String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));
    }

    @Override
    public final void onRenderFail(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onRenderFail");
    }

    @Override
    public final void onRenderSuccess(NativeExpressADView nativeExpressADContainer) {
        Log.i("StudyLayout", "onRenderSuccess");
    }
}
