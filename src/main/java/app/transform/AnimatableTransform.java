/*
 * Turns a TransformData into keyframe animations for anchor point, position, scale, rotation,
 * skew, skew axis and three opacities, and composes their current values into an Android Matrix.
 * The expected order is construction, then addAnimationsToLayer and setProgress to register the
 * animations. addValueCallback may later install callback-driven animations in place of missing
 * ones, and the earlier calls did not register those. getMatrix and getMatrixForProgress both
 * reset and return the same matrix field, so a caller holding the result sees it change on the
 * next call.
 */
package app.transform;

import app.animation.AnimationLayer;
import app.animation.FunctionAdapter;
import app.keyframe.FloatKeyframe;
import app.keyframe.ScaleXy;
import app.model.TransformData;
import app.util.AnimatableProperties;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

public final class AnimatableTransform {

    /**
     * A null property means absent: getMatrix and setProgress skip it.
     */
    public BaseKeyframeAnimation anchorPoint;
    public BaseKeyframeAnimation position;
    public BaseKeyframeAnimation scale;
    public BaseKeyframeAnimation rotation;
    public ListKeyframeAnimation skew;
    public ListKeyframeAnimation skewAxis;

    public BaseKeyframeAnimation opacity;
    public BaseKeyframeAnimation startOpacity;
    public BaseKeyframeAnimation endOpacity;

    /**
     * getMatrix reuses these on each call instead of allocating new ones.
     */
    public Matrix rotateMatrix;
    public Matrix skewMatrix;
    public Matrix skewOffsetMatrix;
    public float[] matrixValues;

    /**
     * Shared result of both matrix builders; it is never replaced, only reset.
     */
    public final Matrix matrix = new Matrix();

    public AnimatableTransform(final TransformData transformData) {
        anchorPoint = transformData.anchorPoint == null ? null : transformData.anchorPoint.createAnimation();
        position = transformData.position == null ? null : transformData.position.createAnimation();
        scale = transformData.scale == null ? null : transformData.scale.createAnimation();
        rotation = transformData.rotation == null ? null : transformData.rotation.createAnimation();
        if (transformData.skew == null) {
            skew = null;
        } else {
            // Narrowed to ListKeyframeAnimation because getMatrix reads skew through
            // getFloatValue.
            skew = (ListKeyframeAnimation) transformData.skew.createAnimation();
        }

        // The skew scratch matrices and value array are allocated only when skew exists, here or
        // when a skew callback builds it; getMatrix touches them only under its skew check.
        if (skew != null) {
            rotateMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewOffsetMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotateMatrix = null;
            skewMatrix = null;
            skewOffsetMatrix = null;
            matrixValues = null;
        }

        // Built even without skew, but getMatrix reads it only inside the skew step.
        skewAxis = transformData.skewAxis == null ? null : (ListKeyframeAnimation) transformData.skewAxis.createAnimation();

        // When absent, opacity keeps the field default of null, like the other properties.
        if (transformData.opacity != null) {
            opacity = transformData.opacity.createAnimation();
        }

        if (transformData.startOpacity != null) {
            startOpacity = transformData.startOpacity.createAnimation();
        } else {
            startOpacity = null;
        }

        if (transformData.endOpacity != null) {
            endOpacity = transformData.endOpacity.createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Passes all nine fields in a fixed order, opacities first, with no null checks, so absent
     * properties reach addAnimation as null.
     */
    public final void addAnimationsToLayer(final AnimationLayer animationLayer) {
        animationLayer.addAnimation(opacity);
        animationLayer.addAnimation(startOpacity);
        animationLayer.addAnimation(endOpacity);
        animationLayer.addAnimation(anchorPoint);
        animationLayer.addAnimation(position);
        animationLayer.addAnimation(scale);
        animationLayer.addAnimation(rotation);
        animationLayer.addAnimation(skew);
        animationLayer.addAnimation(skewAxis);
    }

    /**
     * Registers the listener on each animation that exists and skips absent properties.
     */
    public final void setProgress(final ProgressUpdateListener progressUpdateListener) {
        if (opacity != null) {
            opacity.addUpdateListener(progressUpdateListener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(progressUpdateListener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(progressUpdateListener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(progressUpdateListener);
        }
        if (position != null) {
            position.addUpdateListener(progressUpdateListener);
        }
        if (scale != null) {
            scale.addUpdateListener(progressUpdateListener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(progressUpdateListener);
        }
        if (skew != null) {
            skew.addUpdateListener(progressUpdateListener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(progressUpdateListener);
        }
    }

    /**
     * Keys are matched by reference, so the caller must pass the same constant object. A missing
     * property gets a StaticKeyframe whose callback works from a default: an origin PointF, a
     * default ScaleXy, rotation 0F, opacity Integer 100, and start and end opacity 100F. Returns
     * true when the key was handled and false for an unknown key.
     */
    public final boolean addValueCallback(final FunctionAdapter callback, final Object key) {
        if (key == AnimatableProperties.ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframe(callback, new PointF());
                return true;
            }
            anchorPoint.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.POSITION) {
            if (position == null) {
                position = new StaticKeyframe(callback, new PointF());
                return true;
            }
            position.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.POSITION_X) {
            // Split axes exist only on SplitPositionAnimation. For any other position, or none,
            // this falls through and returns false.
            if (position instanceof SplitPositionAnimation) {
                final SplitPositionAnimation posAnim = (SplitPositionAnimation) position;
                final FunctionAdapter oldCallback = posAnim.xValueCallback;
                posAnim.xValueCallback = callback;
                return true;
            }
        } else if (key == AnimatableProperties.POSITION_Y) {
            if (position instanceof SplitPositionAnimation) {
                final SplitPositionAnimation posAnim = (SplitPositionAnimation) position;
                final FunctionAdapter oldCallback = posAnim.yValueCallback;
                posAnim.yValueCallback = callback;
                return true;
            }
        } else if (key == AnimatableProperties.SCALE) {
            if (scale == null) {
                scale = new StaticKeyframe(callback, new ScaleXy());
                return true;
            }
            scale.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframe(callback, 0F);
                return true;
            }
            rotation.setValueCallback(callback);
            return true;
        } else if (key == Integer.valueOf(3)) {
            if (opacity == null) {
                opacity = new StaticKeyframe(callback, 100);
                return true;
            }
            opacity.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.START_OPACITY) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframe(callback, 100F);
                return true;
            }
            startOpacity.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.END_OPACITY) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframe(callback, 100F);
                return true;
            }
            endOpacity.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.SKEW) {
            if (skew == null) {
                // A single 0F keyframe gives the new animation a base value of zero degrees, and
                // the scratch storage is allocated alongside it so getMatrix can use it.
                skew = new ListKeyframeAnimation(Collections.singletonList(new FloatKeyframe(0F)));
                rotateMatrix = new Matrix();
                skewMatrix = new Matrix();
                skewOffsetMatrix = new Matrix();
                matrixValues = new float[9];
            }
            skew.setValueCallback(callback);
            return true;
        } else if (key == AnimatableProperties.SKEW_AXIS) {
            if (skewAxis == null) {
                skewAxis = new ListKeyframeAnimation(Collections.singletonList(new FloatKeyframe(0F)));
            }
            skewAxis.setValueCallback(callback);
            return true;
        }
        return false;
    }

    /**
     * Clears all nine entries between the three matrices built in getMatrix. matrixValues must be
     * non-null, which holds only while skew exists.
     */
    public final void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0F;
        }
    }

    /**
     * Each pre-operation multiplies on the right, so points pass through the steps in reverse
     * order: anchor offset, scale, skew, rotation, then position. Example: with only anchor (10,
     * 10) and position (50, 0), the point (10, 10) goes to (0, 0) and then to (50, 0).
     */
    public final Matrix getMatrix() {
        matrix.reset();

        if (position != null) {
            final PointF pos = (PointF) position.getValue();
            // Null or zero offsets leave the matrix untouched.
            if (pos != null && (pos.x != 0F || pos.y != 0F)) {
                matrix.preTranslate(pos.x, pos.y);
            }
        }

        if (rotation != null) {
            final float rot;
            // A StaticKeyframe yields a boxed Float through getValue; keyframed rotation is read
            // directly as a float.
            if (rotation instanceof StaticKeyframe) {
                rot = ((Float) rotation.getValue()).floatValue();
            } else {
                rot = ((ListKeyframeAnimation) rotation).getFloatValue();
            }
            if (rot != 0F) {
                matrix.preRotate(rot);
            }
        }

        // Skew is applied as rotate to the skew axis, shear, then rotate back.
        if (skew != null) {
            // The axis angle is 90 minus skewAxis, in degrees. With no skew axis, cos 0 and sin 1
            // are the values for an axis of 0, so both cases give the same result. Example:
            // skewAxis 30 gives an angle of 60, so cos is 0.5 and sin is about 0.866.
            final float cosAngle = skewAxis == null ? 0F : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90F));
            final float sinAngle = skewAxis == null ? 1F : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90F));
            // Shear factor from the skew angle; skew 45 gives tan 1, which adds x to y.
            final float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            resetMatrixValues();
            // Android Matrix values are row-major: entries 0 and 4 scale, 1 and 3 are the
            // off-diagonal terms, and 8 is the perspective scale, which must be 1 after the reset
            // cleared it.
            matrixValues[0] = cosAngle;
            matrixValues[1] = sinAngle;
            matrixValues[3] = -sinAngle;
            matrixValues[4] = cosAngle;
            matrixValues[8] = 1F;
            rotateMatrix.setValues(matrixValues);
            resetMatrixValues();
            matrixValues[0] = 1F;
            matrixValues[3] = tan;
            matrixValues[4] = 1F;
            matrixValues[8] = 1F;
            skewMatrix.setValues(matrixValues);
            resetMatrixValues();
            // The same rotation with the sine signs swapped, which makes it the inverse.
            matrixValues[0] = cosAngle;
            matrixValues[1] = -sinAngle;
            matrixValues[3] = sinAngle;
            matrixValues[4] = cosAngle;
            matrixValues[8] = 1F;
            skewOffsetMatrix.setValues(matrixValues);
            // Order matters: skewMatrix becomes skewMatrix × rotateMatrix, and skewOffsetMatrix
            // then wraps it. Both are changed in place and rebuilt on every call.
            skewMatrix.preConcat(rotateMatrix);
            skewOffsetMatrix.preConcat(skewMatrix);
            matrix.preConcat(skewOffsetMatrix);
        }

        if (scale != null) {
            final ScaleXy sc = (ScaleXy) scale.getValue();
            // An identity scale is skipped.
            if (sc.scaleX != 1F || sc.scaleY != 1F) {
                matrix.preScale(sc.scaleX, sc.scaleY);
            }
        }

        if (anchorPoint != null) {
            final PointF anchor = (PointF) anchorPoint.getValue();
            if (anchor != null && (anchor.x != 0F || anchor.y != 0F)) {
                // A negative offset moves the anchor to the origin, so scale, skew and rotation
                // pivot around it.
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }

        return matrix;
    }

    /**
     * Blends from identity toward the full transform as linearProgress goes from 0 to 1. Skew is
     * ignored, and the anchor is used only as a rotation pivot. Translation and rotation scale
     * linearly, scale geometrically. Example: position (100, 0), scale 4 and progress 0.5 give a
     * translation of 50 and a scale of 2.
     */
    public final Matrix getMatrixForProgress(final float linearProgress) {
        final PointF p = position == null ? null : (PointF) position.getValue();
        final ScaleXy s = scale == null ? null : (ScaleXy) scale.getValue();
        matrix.reset();

        if (p != null) {
            matrix.preTranslate(p.x * linearProgress, p.y * linearProgress);
        }

        if (s != null) {
            // pow keeps progress 0 at scale 1 and progress 1 at the full scale.
            matrix.preScale((float) Math.pow(s.scaleX, linearProgress), (float) Math.pow(s.scaleY, linearProgress));
        }

        if (rotation != null) {
            final float rot = ((Float) rotation.getValue()).floatValue();
            final PointF anchor = anchorPoint == null ? null : (PointF) anchorPoint.getValue();
            final float anchorX = anchor == null ? 0F : anchor.x;
            final float anchorY = anchor == null ? 0F : anchor.y;
            // Turns about the anchor point, or about the origin when there is no anchor.
            matrix.preRotate(rot * linearProgress, anchorX, anchorY);
        }

        return matrix;
    }
}
