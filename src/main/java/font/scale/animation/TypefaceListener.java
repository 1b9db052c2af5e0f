/*
 * Callback that receives a Typeface for the implementer to apply.
 */
package font.scale.animation;

import android.graphics.Typeface;

public interface TypefaceListener {
    void setTypeface(Typeface tf);
}
