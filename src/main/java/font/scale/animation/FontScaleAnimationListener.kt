/*
 * Pushes each animated float from a ValueAnimator to a FontScaleView as its thumb position, then
 * requests a redraw.
 */
package font.scale.animation

import android.animation.ValueAnimator
import ltd.kran.dict.ui.widget.FontScaleView

class FontScaleAnimationListener(
    val view: FontScaleView,
    val isAnimating: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Needs a float-valued animator, such as ValueAnimator.ofFloat, or this cast throws
        // ClassCastException.
        val scale = animator.animatedValue as Float
        view.setThumbPosition(scale, isAnimating)
        view.postInvalidate()
    }

}
