/*
 * Draws the soft shadow of an arc as a radial gradient, using the shared colour and position
 * arrays on ShadowPaints, which each call overwrites. With a positive sweep it stores the arc's
 * pie wedge in shadowPaints.cornerPath, grows the oval by the shadow offset, and clips the wedge
 * out, so the gradient only fills the outer ring. With a negative sweep the colours run in reverse
 * and the oval keeps its size. The caller's matrix and a vertical stretch to the oval's aspect
 * ratio apply only between save and restore.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import app.shadow.ShadowPaints;

public final class ArcShadowOperation extends ShadowOperation {

    public final ArcShape arcShape;

    public ArcShadowOperation(ArcShape arcShape) {
        this.arcShape = arcShape;
    }

    @Override
    public final void draw(
            Matrix matrix, ShadowPaints shadowPaints, int shadowOffset, Canvas canvas) {
        ArcShape arc = arcShape;
        float startAngle = arc.startAngle;
        float sweepAngle = arc.sweepAngle;

       // A new RectF is built here, so the inset below changes only this oval and not the arc
       // shape's bounds.
       RectF oval = new RectF(arc.left,arc.top,arc.right,arc.bottom);

        final boolean isInverse = sweepAngle < 0;
        Path arcShadowPath = shadowPaints.cornerPath;

        // arcColors is a static array, so each call overwrites its four entries before the
        // gradient is built from them.
        int[] shadowColors = ShadowPaints.arcColors;

        if (isInverse) {
            shadowColors[0] = 0;
            shadowColors[1] = shadowPaints.endColor;
            shadowColors[2] = shadowPaints.middleColor;
            shadowColors[3] = shadowPaints.startColor;
        } else {
            arcShadowPath.rewind();
            arcShadowPath.moveTo(oval.centerX(), oval.centerY());
            arcShadowPath.arcTo(oval, startAngle, sweepAngle);
            arcShadowPath.close();
            // Grow the oval outwards by the shadow offset.
            float edge = -shadowOffset;
            // A negative inset grows the rect on every side; an offset of 8 turns a 100-wide oval
            // into a 116-wide one.
            oval.inset(edge, edge);
            shadowColors[0] = 0;
            shadowColors[1] = shadowPaints.startColor;
            shadowColors[2] = shadowPaints.middleColor;
            shadowColors[3] = shadowPaints.endColor;
        }

        float radius = oval.width() / 2f;
        if (radius <= 0) {
            // A gradient needs a positive radius, so nothing is drawn.
            return;
        }

        // Worked example: radius 58 and offset 8 give 1 - 8/58 ≈ 0.862, and the third stop lands
        // halfway to the rim at ≈ 0.931. The fade therefore lies inside the outer band that is
        // offset wide.
        final float radiusAsPercentile = 1 - (shadowOffset / radius);
        ShadowPaints.arcPositions[1] = radiusAsPercentile;
        ShadowPaints.arcPositions[2] = radiusAsPercentile + ((1 - radiusAsPercentile) / 2f);

        RadialGradient radialGradient = new RadialGradient(
                oval.centerX(),
                oval.centerY(),
                radius,
                shadowColors,
                ShadowPaints.arcPositions,
                Shader.TileMode.CLAMP);
        Paint shadowPaint = shadowPaints.shadowPaint;
        shadowPaint.setShader(radialGradient);

        canvas.save();
        // The caller's matrix is applied first, so the oval, given in shape coordinates, lands
        // where the shape is drawn.
        canvas.concat(matrix);
        // Scale vertically to the oval's aspect ratio.
        canvas.scale(1, oval.height() / oval.width());

        if (!isInverse) {
            // Clip out the arc's wedge and draw it with the corner paint.
            canvas.clipPath(arcShadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcShadowPath, shadowPaints.cornerPaint);
        }

        // useCenter is true, so this fills a pie wedge; in the positive case the earlier clip
        // leaves only the ring between the original arc and the grown one.
        canvas.drawArc(oval, startAngle, sweepAngle, true, shadowPaint);

        // Undoes the matrix, the scale and the clip, so later operations on the same canvas are
        // unaffected.
        canvas.restore();
    }
}
