/*
 * When a thumb animation ends, places the thumb exactly at the start x of the tick at the stored
 * index, using setThumbPosition with false as its second argument.
 */
package font.scale.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.ui.widget.FontScaleView;

public final class ThumbAnimationEndListener extends AnimatorListenerAdapter {

    public final FontScaleView view;
    public final int index;

    public ThumbAnimationEndListener(FontScaleView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        FontScaleView view = this.view;
        Bounds selectedTick = view.ticks[index];
        // Throws if the tick slot at this index is null.
        Intrinsics.checkNotNull(selectedTick);
        view.setThumbPosition(selectedTick.start, false);
    }
}
