/*
 * Animation with no keyframes whose value always comes from its value callback, which is fed a
 * fixed staticValue. It reports an end progress of 1, stores progress as given, and ignores any
 * keyframe passed to getValue.
 */
package app.transform;

import app.animation.FunctionAdapter;
import app.keyframe.FloatKeyframe;

import java.util.Collections;

public final class StaticKeyframe extends BaseKeyframeAnimation {

    public final Object staticValue;

    public StaticKeyframe(final FunctionAdapter valueCallback, final Object staticValue) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.staticValue = staticValue;
    }

    @Override
    public final void reset() {
        // Without a callback there is nothing to recompute, so the base reset is skipped.
        if (valueCallback != null) {
            super.reset();
        }
    }

    @Override
    public final void setProgress(final float progress) {
        this.progress = progress;
    }

    @Override
    public final float getEndProgress() {
        return 1F;
    }

    @Override
    public final Object getValue(final FloatKeyframe keyframe, final float keyframeProgress) {
        return getValue();
    }

    @Override
    public final Object getValue() {
        final FunctionAdapter valueCallback = this.valueCallback;
        final float progress = this.progress;
        // Passes 0F for the first two arguments, staticValue as both the third and fourth, and the
        // stored progress for the last three. The callback set in the constructor must be
        // non-null.
        return valueCallback.computeValue(0F, 0F, staticValue, staticValue, progress, progress, progress);
    }
}
