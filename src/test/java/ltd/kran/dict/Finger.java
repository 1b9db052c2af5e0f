package ltd.kran.dict;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * A finger on the screen: a tap is a touch down and up sent into the view's window at a point of
 * that view, as a device sends it, so the view under the finger and its parents handle it as they
 * would on a phone. A view that never clicks on a tap stays silent here too.
 */
final class Finger {
    private Finger() {
    }

    /** Taps the middle of the view. */
    static void tap(View view) {
        // Runs pending layout first so the width and height read below are current.
        shadowOf(Looper.getMainLooper()).idle();
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Taps the view at (x, y), in its own coordinates, laid out as the caller read them. */
    static void tap(View view, float x, float y) {
        stroke(view, x, y, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger from the middle of the view by dx across it, and lets the list settle. */
    static void swipe(View view, float dx) {
        shadowOf(Looper.getMainLooper()).idle();
        stroke(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A touch down at (x, y) of the view, moves by dx in that many steps 16 ms apart, and the up. */
    private static void stroke(View view, float x, float y, float dx, int moves) {
        int[] at = new int[2];
        // Events go to the root view in window coordinates; the view's offset in the window is
        // added to (x, y).
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float wx = at[0] + x;
        float wy = at[1] + y;
        // A point outside the window, or a hidden view, would silently hit some other view, so the
        // test fails here instead.
        assertTrue("not on the screen: " + view, view.isShown() && wx >= 0 && wy >= 0 && wx < window.getWidth() && wy < window.getHeight());
        long now = SystemClock.uptimeMillis();
        send(window, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wx, wy, 0));
        for (int step = 1; step <= moves; step++) {
            // With dx 300 and 10 moves the finger steps 30 px every 16 ms; with 0 moves this loop
            // never runs, so nothing divides by zero.
            send(window, MotionEvent.obtain(now, now + 16 * step, MotionEvent.ACTION_MOVE, wx + dx * step / moves, wy, 0));
        }
        // The up comes 50 ms after the last move; for a tap that is 50 ms after the down.
        send(window, MotionEvent.obtain(now, now + 16 * moves + 50, MotionEvent.ACTION_UP, wx + dx, wy, 0));
    }

    private static void send(View window, MotionEvent event) {
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        // The event came from the pool via obtain, so it is returned once dispatched.
        event.recycle();
    }
}
