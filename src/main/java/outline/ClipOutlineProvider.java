package outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Round outline, so a view clipped to it shows as a circle.
 */
public final class ClipOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the full width and height, so a non-square view gets an ellipse rather than a
        // circle.
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
