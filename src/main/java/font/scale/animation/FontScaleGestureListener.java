/*
 * Turns touch gestures on a FontScaleView into thumb movement. onDown records whether the touch
 * landed on the thumb, onScroll drags the thumb only in that case, and onSingleTapUp passes the
 * tapped position along the track to animateToTick.
 */
package font.scale.animation;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.ui.widget.FontScaleView;

public final class FontScaleGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final FontScaleView view;

    public FontScaleGestureListener(FontScaleView view) {
        this.view = view;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        FontScaleView view = this.view;
        Thumb thumb = view.thumb;
        float x = e.getX();
        float y = e.getY();
        double distance = Math.sqrt(((thumb.centerY - y) * (thumb.centerY - y)) + ((thumb.centerX - x) * (thumb.centerX - x)));
        // the touch grabs the thumb when it lands within its radius plus a 20dp margin
        view.snapOnRelease = distance < thumb.radius + thumb.owner.dpToPx(20.0f);
        // Stops a scrolling parent from taking over the gesture once it starts on this view.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onDown(e);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        FontScaleView view = this.view;
        Bounds bounds = view.trackSegment;
        float x = e.getX();
        float clampedX;
        // Clamps x into the track: with start 40 and end 440, a tap at 500 becomes 440, and the
        // offset passed on is 400.
        if (x > bounds.end) {
            clampedX = bounds.end;
        } else {
            clampedX = x < bounds.start ? bounds.start : x;
        }
        view.animateToTick(clampedX - bounds.start, true);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        FontScaleView view = this.view;
        view.getParent().requestDisallowInterceptTouchEvent(true);
        if (view.snapOnRelease) {
            // distanceX is the previous x minus the current x, so subtracting it moves the thumb
            // with the finger.
            view.setThumbPosition(view.thumb.centerX - distanceX, false);
            view.postInvalidate();
            return true;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
