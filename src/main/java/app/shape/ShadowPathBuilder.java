/*
 * Builds a rectangle outline whose four corners come from corner treatments, joined by straight
 * edges. Each corner's local ShapePath is rotated by a multiple of 90 degrees and moved to its
 * vertex. Each edge starts at the mapped end of its corner. When an ActionAdapter is passed,
 * copies of each corner's and edge's shadow operations and matrices are stored in the target
 * ShapeShadowState. Edges found to overlap a corner are collected in cornerPath and unioned into
 * the result at the end. The scratch fields are reused on every call, so one instance builds one
 * path at a time.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.animation.ActionAdapter;
import app.view.ViewBindings;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Builds the outline of a shape and its shadow.
 */
public final class ShadowPathBuilder {

    /**
     * ShapePath for each corner (90/180/270/0)
     */
    public final ShapePath[] cornerShapes = new ShapePath[4];

    /**
     * cornerMatrices map corner-local coordinates to the vertex; edgeMatrices map edge-local
     * coordinates so that (0, 0) is the corner's end and the x-axis runs along the edge.
     */
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final Matrix[] edgeMatrices = new Matrix[4];

    /**
     * Scratch values that every buildPath call reuses and overwrites; they hold meaning only
     * during a single call.
     */
    public final PointF tempPoint = new PointF();
    public final Path cornerPath = new Path();
    public final Path edgePath = new Path();
    public final ShapePath arcShape = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] nextPoints = new float[2];
    public final Path arcPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * Set to true by the only constructor, so the corner overlap test always runs.
     */
    public final boolean shadowEnabled;

    public ShadowPathBuilder() {
        shadowEnabled = true;
        for (int i = 0; i < 4; i++) {
            cornerShapes[i] = new ShapePath();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    /**
     * Builds the outline of a shape and its shadow.
     */
    public final void buildPath(
            ShapeAppearanceModel shapeAppearanceModel,
            float interpolation,
            RectF bounds,
            ActionAdapter actionAdapter,
            Path path) {
        // 1. 清空路径与临时构建路径
        path.rewind();
        cornerPath.rewind();
        edgePath.rewind();

        // edgePath 保存整个边界矩形
        edgePath.addRect(bounds, Path.Direction.CW);

        // 2. 为每个角构建平移和旋转矩阵，并用对应的角处理构建角路径
        for (int i = 0; i < 4; i++) {
            // Index order is clockwise: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left.
            // The same index picks the size, the treatment, the vertex and the rotation.
            CornerSize cornerSize =
                    (i == 3)
                            ? shapeAppearanceModel.topLeftCornerSize
                            : (i == 0)
                            ? shapeAppearanceModel.topRightCornerSize
                            : (i == 1)
                            ? shapeAppearanceModel.bottomRightCornerSize
                            : shapeAppearanceModel.bottomLeftCornerSize;
            // cornerTreatment must be non-null for every index, since its buildCornerPath is
            // called unconditionally.
            ViewBindings cornerTreatment =
                    (i == 3)
                            ? shapeAppearanceModel.topLeftCorner
                            : (i == 0)
                            ? shapeAppearanceModel.topRightCorner
                            : (i == 1)
                            ? shapeAppearanceModel.bottomRightCorner
                            : shapeAppearanceModel.bottomLeftCorner;

            // 真正构建每个角的 ShapePath
            cornerTreatment.buildCornerPath(
                    cornerShapes[i], interpolation, cornerSize.getCornerSize(bounds));

            // 当前角的绘制角度（每个角90度）
            float edgeAngle = (i + 1) * 90;

            // 先重置矩阵，再平移到当前角的顶点坐标，再旋转到正确角度
            cornerMatrices[i].reset();
            switch (i) {
                case 1:
                    tempPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    tempPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    tempPoint.set(bounds.left, bounds.top);
                    break;
                default:
                    tempPoint.set(bounds.right, bounds.top);
                    break;
            }

            // 2a. Transform corner to correct location.
            cornerMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
            // Rotation is applied before translation, so the local shape turns by (i + 1) * 90
            // degrees about its own origin and then sits on the vertex; index 0 turns 90 and index
            // 3 turns 360.
            cornerMatrices[i].preRotate(edgeAngle);

            // 将 cornerShapes[i] 的终点(x,y)乘上该角的 Matrix，得到实际坐标点
            // 再用于记录第 i 条边的起点
            tempPoints[0] = cornerShapes[i].endX;
            tempPoints[1] = cornerShapes[i].endY;

            // mapPoints writes in place, so tempPoints now holds the corner's end in bounds
            // coordinates.
            cornerMatrices[i].mapPoints(tempPoints);

            // 为边构建 Matrix：先平移到边的起点，再旋转到与形状边框相同的角度
            edgeMatrices[i].reset();
            // The edge uses the same angle as its corner, so the local x-axis follows the side
            // that leads to the next corner.
            edgeMatrices[i].setTranslate(tempPoints[0], tempPoints[1]);
            edgeMatrices[i].preRotate(edgeAngle);
        }

        // 3. 拼接"角 + 边"的主路径
        for (int i = 0; i < 4; i++) {
            // corner: 应用当前角的 Matrix
            tempPoints[0] = cornerShapes[i].startX;
            tempPoints[1] = cornerShapes[i].startY;
            // The first corner's start opens the subpath; each later start is reached by a
            // straight line from the previous edge.
            cornerMatrices[i].mapPoints(tempPoints);
            // 如果是第一个角，先 moveTo；否则 lineTo 与上一边连接
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            // 将当前角形状加入 path
            cornerShapes[i].applyToPath(cornerMatrices[i], path);

            if (actionAdapter != null) {
                // 记录当前角的阴影操作
                ShapePath cornerShape = cornerShapes[i];
                Matrix cornerMatrix = cornerMatrices[i];
                // The adapter's target must be a ShapeShadowState, or this cast throws
                // ClassCastException.
                ShapeShadowState state = (ShapeShadowState) actionAdapter.target;
                BitSet flags = state.shadowOpFlags;
                // Bits 0 to 3 belong to corners and bits 4 to 7 to edges.
                flags.set(i, false);
                cornerShape.addConnectingShadow(cornerShape.currentShadowAngle);
                // Both the matrix and the operation list are copied, so the stored group is
                // unchanged when the reused corner shapes and matrices are rebuilt on the next
                // call.
                Matrix matrix = new Matrix(cornerMatrix);
                ArrayList operations = new ArrayList<>(cornerShape.shadowOperations);
                ShapePathGroup group = new ShapePathGroup(operations, matrix);
                state.cornerOperations[i] = group;
            }

            // 计算当前角终点到下一个角起点的距离
            int nextCornerIndex = (i + 1) % 4;
            // Recomputed because tempPoints was overwritten with the mapped start point above.
            tempPoints[0] = cornerShapes[i].endX;
            tempPoints[1] = cornerShapes[i].endY;
            cornerMatrices[i].mapPoints(tempPoints);

            nextPoints[0] = cornerShapes[nextCornerIndex].startX;
            nextPoints[1] = cornerShapes[nextCornerIndex].startY;
            cornerMatrices[nextCornerIndex].mapPoints(nextPoints);

            // 边的长度（不小于 0）
            float edgeLength =
                    (float)
                            Math.hypot(tempPoints[0] - nextPoints[0], tempPoints[1] - nextPoints[1]) - 0.001f;
            // The length is shortened by 0.001 and clamped at zero, so corners that touch give an
            // edge of 0 instead of -0.001.
            float clampedEdgeLength = Math.max(edgeLength, 0.0F);

            // 当前角终点到边界中线的距离
            tempPoints[0] = cornerShapes[i].endX;
            tempPoints[1] = cornerShapes[i].endY;
            cornerMatrices[i].mapPoints(tempPoints);
            float distanceToIntersection;
            if (i == 1 || i == 3) {
                distanceToIntersection = Math.abs(bounds.centerX() - tempPoints[0]);
            } else {
                distanceToIntersection = Math.abs(bounds.centerY() - tempPoints[1]);
            }
            // 在 ShapePath 的本地坐标系里生成 (0,0)→(edgeLength, 0) 的直线
            arcShape.addArc(0.0F, 270.0F, 0.0F);
            arcShape.lineTo(clampedEdgeLength, 0.0F);
            // 将 arcShape 通过 edgeMatrices[i] 转换到画布坐标，再加入 arcPath 中
            arcPath.reset();
            // arcPath is the edge in bounds coordinates, built only for the overlap test.
            arcShape.applyToPath(edgeMatrices[i], arcPath);
            if (shadowEnabled
                    && (intersectsCorner(arcPath, i) || intersectsCorner(arcPath, nextCornerIndex))) {
                // Remove the parts of arcPath that lie inside the bounds
                arcPath.op(arcPath, edgePath, Path.Op.DIFFERENCE);

                // Add the edge to cornerPath instead of path
                tempPoints[0] = arcShape.startX;
                tempPoints[1] = arcShape.startY;
                edgeMatrices[i].mapPoints(tempPoints);
                // The edge becomes its own subpath in cornerPath, starting at its mapped start
                // point, and does not extend the outline.
                cornerPath.moveTo(tempPoints[0], tempPoints[1]);
                arcShape.applyToPath(edgeMatrices[i], cornerPath);
            } else {
                // The edge carries on from the corner's end inside the main outline.
                arcShape.applyToPath(edgeMatrices[i], path);
            }

            if (actionAdapter != null) {
                // 记录当前边的阴影操作
                Matrix edgeMatrix = edgeMatrices[i];
                ShapeShadowState state = (ShapeShadowState) actionAdapter.target;
                state.shadowOpFlags.set(i + 4, false);
                arcShape.addConnectingShadow(arcShape.currentShadowAngle);
                Matrix matrix = new Matrix(edgeMatrix);
                ArrayList operations = new ArrayList<>(arcShape.shadowOperations);
                ShapePathGroup group = new ShapePathGroup(operations, matrix);
                state.edgeOperations[i] = group;
            }
        }

        // Closing both paths before the union treats any overlapping edges as closed regions
        // merged into the outline.
        path.close();
        cornerPath.close();
        // 如果 cornerPath 非空，就把 cornerPath 与当前 path 合并
        if (!cornerPath.isEmpty()) {
            path.op(cornerPath, Path.Op.UNION);
        }
    }

    /**
     * Maps corner i into intersectPath and replaces edge in place with its intersection with that
     * corner. Returns true when the intersection's bounding box has positive width and height, for
     * example a 3 by 2 overlap, and false when it is empty.
     */
    public final boolean intersectsCorner(Path edge, int i) {
        // 清空中间路径
        intersectPath.reset();
        // 把第 i 角的 ShapePath 应用 Matrix，映射到画布坐标，加入到 intersectPath。
        cornerShapes[i].applyToPath(cornerMatrices[i], intersectPath);

        // 计算 edge 与 intersectPath 的交集，交集非空即视为相交
        RectF edgeBounds = new RectF();
        edge.computeBounds(edgeBounds, true);
        intersectPath.computeBounds(edgeBounds, true);
        edge.op(intersectPath, Path.Op.INTERSECT);
        edge.computeBounds(edgeBounds, true);

        return !edgeBounds.isEmpty() || edgeBounds.width() > 1 && edgeBounds.height() > 1;
    }
}
