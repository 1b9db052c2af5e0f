/*
 * Base for ViewHolder layouts over a FrameLayout that act as OverlayHost; each instance creates
 * its own GestureState when constructed.
 */
package app.layout2;

import app.gesture.GestureState;
import app.layout.ViewHolder;
import app.widget.OverlayHost;

import android.widget.FrameLayout;

public abstract class AbstractOverlayLayout extends ViewHolder implements OverlayHost {

    public final GestureState helper;

    public AbstractOverlayLayout(final FrameLayout frameLayout) {
        super(frameLayout);
        helper = new GestureState();
    }
}
