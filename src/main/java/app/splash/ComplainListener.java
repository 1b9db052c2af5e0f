/*
 * Receives the ad SDK's negative-feedback success callback and logs it at info level under a tag
 * chosen by kind.
 */
package app.splash;

import android.util.Log;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

public final class ComplainListener implements NegativeFeedbackListener {
    // selects the log tag: 0 for "StudyLayout", anything else for "d"
    public final int kind;

    /**
     * The kind is fixed at construction; the template ad controller passes 0 and the reward
     * controller passes 1.
     */
    public ComplainListener(int kind) {
        this.kind = kind;
    }

    @Override // com.qq.e.comm.listeners.NegativeFeedbackListener
    public final void onComplainSuccess() {
        switch (this.kind) {
            case 0:
                Log.i("StudyLayout", "onComplainSuccess");
                return;
            default:
                Log.i("d", "onComplainSuccess");
                return;
        }
    }
}
