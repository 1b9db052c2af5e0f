/*
 * Draws a shadow strip along the straight edge from (x, y) to the edge shape's start point. The
 * strip is a rectangle in a local frame whose x-axis runs along the edge, filled with a vertical
 * linear gradient. It reaches offset pixels to the negative-y side of that axis. The local frame
 * is rotated by getRotation, moved to (x, y), and then mapped by the caller's matrix.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.shadow.ShadowPaints;

public final class EdgeShadowOperation extends ShadowOperation {
    public final EdgeShape edgeShape;
    public final float x;
    public final float y;

    public EdgeShadowOperation(EdgeShape edgeShape,float x, float y) {
        this.edgeShape = edgeShape;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void draw(
            Matrix matrix,
            ShadowPaints shadowPaints,
            int shadowOffset,
            Canvas canvas) {

        EdgeShape edgeShape= this.edgeShape;

        float deltaY = edgeShape.startY - y;
        float deltaX = edgeShape.startX - x;
        // Edge length from the two end points; a start of (3, 4) seen from (0, 0) gives 5.
        float edgeLength = (float) Math.hypot(deltaY, deltaX);

        RectF rect = new RectF(0,0,edgeLength,0);

        final Matrix shadowMatrix = new Matrix(matrix);
        // Pre-concatenation means points are rotated first, then moved to (x, y), and only then
        // mapped by the caller's matrix.
        shadowMatrix.preTranslate(x, y);
        shadowMatrix.preRotate(getRotation());

        // Together with the offset below, the rect spans from y = -offset to y = 0, a band of the
        // edge's length that ends on the edge line.
        rect.bottom += shadowOffset;
        rect.offset(0, -shadowOffset);
        // The colours are in reverse order, so the end colour sits at rect.top, the far side of
        // the band, and the start colour sits on the edge itself.
        ShadowPaints.edgeColors[0] = shadowPaints.endColor;
        ShadowPaints.edgeColors[1] = shadowPaints.middleColor;
        ShadowPaints.edgeColors[2] = shadowPaints.startColor;
        Paint edgeShadowPaint = shadowPaints.edgePaint;
        edgeShadowPaint.setShader(new LinearGradient(
                        rect.left,
                        rect.top,
                        rect.left,
                        rect.bottom,
                        ShadowPaints.edgeColors,
                        ShadowPaints.edgePositions,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(shadowMatrix);
        canvas.drawRect(rect, edgeShadowPaint);
        canvas.restore();
    }

    /**
     * Slope angle in degrees from atan(dy/dx), so the result lies between -90 and 90; dy 1 with dx
     * 1 gives 45, and a vertical edge (dx 0, dy nonzero) gives ±90.
     */
    public final float getRotation() {
        return (float)
                Math.toDegrees(Math.atan((edgeShape.startY - y) / (edgeShape.startX - x)));
    }
}
