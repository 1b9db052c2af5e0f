/*
 * Relays video events from a template ad view to the logs and, for one event, back to its
 * NativeExpressAdController. onVideoCached is the only handler with an effect: when the controller
 * preloads and holds an ad view, it calls showAd to complete the display that onADLoaded deferred.
 * The init, start, pause and complete handlers read the player from the ad view's bound data and
 * log it through describeVideoPlayer; the rest log only the event name.
 */
package app.splash;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

public final class VideoMediaListener implements NativeExpressMediaListener {
    /**
     * The controller that created this listener; read for its preload flag and current ad view.
     */
    public final NativeExpressAdController controller;

    public VideoMediaListener(NativeExpressAdController nativeExpressAdController) {
        this.controller = nativeExpressAdController;
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        Log.i("StudyLayout", "onVideoCached");
        NativeExpressAdController controller = this.controller;
        // Without preloading the ad was already shown in onADLoaded, so this skips a second
        // showAd.
        if (controller.preloadEnabled && controller.adView != null) {
            controller.showAd();
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        // The player property may be null; describeVideoPlayer then returns null and the log shows
        // it.
        AdData.VideoPlayer video = nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class);

        // Only forces a null check on the controller; the helper called next is static.
        this.controller.getClass();
        Log.i("StudyLayout", "onVideoComplete: " + NativeExpressAdController.describeVideoPlayer(video));
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Log.i("StudyLayout", "onVideoError");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        AdData.VideoPlayer video = nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class);

        this.controller.getClass();
        Log.i("StudyLayout", "onVideoInit: " + NativeExpressAdController.describeVideoPlayer(video));
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        Log.i("StudyLayout", "onVideoLoading");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        Log.i("StudyLayout", "onVideoPageClose");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        Log.i("StudyLayout", "onVideoPageOpen");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
        AdData.VideoPlayer video = nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class);

        this.controller.getClass();
        Log.i("StudyLayout", "onVideoPause: " + NativeExpressAdController.describeVideoPlayer(video));
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long j) {
        Log.i("StudyLayout", "onVideoReady");
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
        AdData.VideoPlayer video = nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class);

        this.controller.getClass();
        Log.i("StudyLayout", "onVideoStart: " + NativeExpressAdController.describeVideoPlayer(video));
    }
}
