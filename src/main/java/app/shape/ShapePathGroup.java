/*
 * Groups shadow operations with a matrix captured while the path was built. draw ignores the
 * matrix it is passed and hands its own matrix to each child in list order, so all children share
 * one placement.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.shadow.ShadowPaints;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of ShadowOperation that are applied in order
 */
public final class ShapePathGroup extends ShadowOperation {
    public final List children;
    public final Matrix matrix;

    public ShapePathGroup(ArrayList operations, Matrix matrix) {
        this.children = operations;
        this.matrix = matrix;
    }

    @Override
    public final void draw(
            Matrix untransformedMatrix, ShadowPaints shadowPaints, int shadowOffset, Canvas canvas) {
        // Unchecked cast: every element must be a ShadowOperation, or iteration throws
        // ClassCastException.
        for (ShadowOperation operation:(List<ShadowOperation>) children) {
            operation.draw(matrix, shadowPaints, shadowOffset, canvas);
        }
    }
}
