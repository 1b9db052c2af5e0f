/*
 * Touch listener that reports every touch event as consumed; both switch branches return true, so
 * mode never changes the result.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
