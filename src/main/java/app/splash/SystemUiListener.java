/*
 * Forwards every system UI visibility change to its SplashAdController's reapplyUiFlags. Both
 * modes behave the same, and the controller's current notchAdaptation flag decides which flags are
 * set again.
 */
package app.splash;

import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final int mode;
    public final SplashAdController owner;

    public SystemUiListener(SplashAdController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        switch (mode) {
            case 0:
                owner.reapplyUiFlags();
                break;
            default:
                owner.reapplyUiFlags();
                break;
        }
    }
}
