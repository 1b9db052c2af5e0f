/*
 * Base type for one shadow drawing step, which each subclass paints onto a canvas using the given
 * matrix, paints and shadow offset.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.shadow.ShadowPaints;

public abstract class ShadowOperation {
    public static final Matrix IDENTITY_MATRIX = new Matrix();

    public abstract void draw(
            Matrix matrix,
            ShadowPaints shadowPaints,
            int shadowOffset,
            Canvas canvas);
}
