/*
 * Loads a reward video ad when the view starts and tracks the load in loadState. onReward stores a
 * transaction id, onADShow resets it, and onADClose passes true to rewardCallback only if an id
 * arrived since the ad was shown, so closing without a reward reports nothing. showOnLoad lets a
 * caller ask for display before loading ends; onADLoad then shows the ad if it is valid.
 */
package app.splash;

import app.adapters.ResultConsumer;

import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import app.permissions.PermissionTable;

import app.util.ContextHelper;

import org.json.JSONObject;

import viewbase.BaseView;

/**
 * 激励视频广告的加载与展示，用户获得奖励后关闭广告时回调 true
 */
public final class RewardVideoAdController extends BaseView implements RewardVideoADListener {
    public final RewardVideoAD rewardAd;
    /**
     * Receives Boolean.TRUE once per close that follows a reward; the shown code never passes
     * false.
     */
    public final Consumer rewardCallback;
    // 0 not started, 1 loading, 2 loaded, 3 failed
    public int loadState = 0;
    public boolean showOnLoad = false;
    /**
     * Empty means no reward since the last show; non-empty after onReward.
     */
    public String transId = "";

    public RewardVideoAdController(ViewGroup root, ResultConsumer rewardCallback) {
        super(root);
        root.setLayoutDirection(0);
        this.rewardCallback = rewardCallback;
        // Built with this controller as listener; loading is deferred to onStart.
        rewardAd = new RewardVideoAD(ContextHelper.getContext(this),
                "YOUR_REWARD_VIDEO_POS_ID", this, true);
        rewardAd.setNegativeFeedbackListener(new ComplainListener(1));
        rewardAd.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setCustomData("APP's custom data")
                .setUserId("APP's user id for server verify")
                .build());
        HashMap<String, String> map = new HashMap<>();
        map.put("custom_key", "reward_video");
        map.put("staIn", "com.qq.e.demo");
        map.put("thrmei", "29232329");
        LoadAdParams params = new LoadAdParams();
        params.setDevExtra(map);
        // The extras are set on the loader, so every later loadAD call carries them.
        rewardAd.setLoadAdParams(params);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each onStart issues a fresh load and sets state 1, even when an ad is already loaded.
        rewardAd.loadAD();
        loadState = 1;
    }

    @Override
    public void onADClick() {
        Log.i("d", "onADClick");
    }

    @Override
    public void onADClose() {
        Log.i("d", "onADClose");
        // transId is cleared in onADShow and set in onReward, so this fires only when a reward
        // arrived during the shown ad.
        if (!transId.isEmpty()) {
            rewardCallback.accept(Boolean.TRUE);
        }
    }

    @Override
    public void onADExpose() {
        Log.i("d", "onADExpose");
    }

    @Override
    public void onADLoad() {
        RewardVideoAD rewardVideoAD = rewardAd;
        // Reward ad type 0 also logs the video duration, type 1 logs without it, and any other
        // type logs nothing.
        if (rewardVideoAD.getRewardAdType() == 0) {
            Log.d("d", "eCPMLevel = " + rewardAd.getECPMLevel()
                    + ", ECPM: " + rewardAd.getECPM() + " ,video duration = "
                    + rewardAd.getVideoDuration() + ", testExtraInfo:" + rewardAd
                    .getExtraInfo().get("mp") + ", request_id:" + rewardAd.getExtraInfo()
                    .get("request_id"));
        } else if (rewardVideoAD.getRewardAdType() == 1) {
            Log.d("d", "eCPMLevel = " + rewardAd.getECPMLevel()
                    + ", ECPM: " + rewardAd.getECPM() + ", testExtraInfo:" +
                    rewardAd.getExtraInfo().get("mp") + ", request_id:" + rewardAd.getExtraInfo().get("request_id"));
        }
        JSONObject permissionInfo = PermissionTable.permissionInfo;
        rewardAd.setBidECPM(300);
        // State becomes loaded before the show check. showOnLoad is cleared only after showAD is
        // called, so an invalid ad leaves the request pending.
        loadState = 2;
        if (showOnLoad && rewardAd.isValid()) {
            rewardAd.showAD();
            showOnLoad = false;
        }
    }

    @Override
    public void onADShow() {
        Log.i("d", "onADShow");
        transId = "";
    }

    @Override
    public void onError(AdError adError) {
        Log.i("d", "onError, adError=" + String.format(
                Locale.getDefault(),
                "onError, error code: %d, error msg: %s",
                adError.getErrorCode(),
                adError.getErrorMsg()
        ));
        // Marks the load failed and shows a long toast with a string resource; calling onStart
        // again starts a new load.
        loadState = 3;
        showLongToast(ContextHelper.getString(this, 2131886115));
    }

    @Override
    public void onReward(Map map) {
        Log.i("d", "onReward " + map.get("transId"));
        Object transIdCandidate = map.get("transId");
        // Stores any non-null transId as text; a missing id becomes fixed non-empty text, so
        // onADClose still treats the reward as earned.
        transId = transIdCandidate == null ? "no trans id" : transIdCandidate.toString();
    }

    @Override
    public void onVideoCached() {
        Log.i("d", "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.i("d", "onVideoComplete");
    }
}
