/*
 * Centre position, fixed radius and state of the slider handle, tied to the FontScaleView whose
 * dpToPx sizes its touch margin.
 */
package font.scale.animation;

import ltd.kran.dict.ui.widget.FontScaleView;

public final class Thumb {
    public final FontScaleView owner;

    public float centerY;
    public float centerX;
    public final float radius;
    public int state;

    public Thumb(FontScaleView fontScaleView, float radius) {
        this.owner = fontScaleView;
        this.radius = radius;
    }
}
