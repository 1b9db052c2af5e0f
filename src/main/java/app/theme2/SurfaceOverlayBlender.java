/*
 * Reads three theme attributes and the display density once, then blends the overlay color into a
 * background by an amount that grows with elevation. Only backgrounds whose opaque form equals the
 * surface color are changed, and the result keeps the input's alpha.
 */
package app.theme2;

import util.ViewBindings;

import graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class SurfaceOverlayBlender {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public SurfaceOverlayBlender(Context context) {
        // Theme attributes: overlay flag, overlay color and surface color
        TypedValue overlayFlag = ViewBindings.resolveAttribute(context, 2130968893);
        // A missing or non-boolean attribute leaves the overlay disabled; missing color attributes
        // become 0.
        this.overlayEnabled = overlayFlag != null && overlayFlag.type == TypedValue.TYPE_INT_BOOLEAN
                && overlayFlag.data != 0;
        TypedValue overlayColorValue = ViewBindings.resolveAttribute(context, 2130968892);
        this.overlayColor = overlayColorValue != null ? overlayColorValue.data : 0;
        TypedValue surfaceColorValue =
                ViewBindings.resolveAttribute(context, 2130968790);
        this.surfaceColor = surfaceColorValue != null ? surfaceColorValue.data : 0;
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlay(int backgroundColor, float elevation) {
        // Alpha is forced to 255 before the comparison, so a surface color with alpha below 255
        // never matches and the background is returned unchanged.
        if (!overlayEnabled
                || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceColor) {
            return backgroundColor;
        }
        // Overlay strength grows logarithmically with elevation in dp
        float overlayAlphaFraction =
                displayDensity <= 0 || elevation <= 0
                        ? 0
                        : ((4.5f * (float) Math.log1p(elevation / displayDensity)) + 2) / 100f;
        // At an elevation equal to the density, that is 1 dp, log1p(1) is about 0.693, which gives
        // (4.5 × 0.693 + 2) / 100 ≈ 0.051; an elevation of zero gives 0.
        float clampedAlphaFraction = Math.min(overlayAlphaFraction, 1f);
        int originalAlpha = Color.alpha(backgroundColor);
        backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor =
                ViewBindings.blendColors(clampedAlphaFraction, backgroundColor, overlayColor);
        return ColorUtils.setAlphaComponent(compositeColor, originalAlpha);
    }
}
