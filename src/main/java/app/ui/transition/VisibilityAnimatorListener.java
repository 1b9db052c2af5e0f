/*
 * Swaps visibility between two views at one end of an animation.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

  public final boolean showFirst;
  public final View firstView;
  public final View secondView;

  public VisibilityAnimatorListener(boolean showFirst, View firstView, View secondView) {
    this.showFirst = showFirst;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Showing firstView acts at the start: secondView goes invisible at alpha 0, and nothing
    // happens at the end.
    if (showFirst) {
      firstView.setVisibility(View.VISIBLE);
      secondView.setAlpha(0f);
      secondView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Showing secondView acts at the end and restores its alpha to 1; the start does nothing.
    if (!showFirst) {
      firstView.setVisibility(View.INVISIBLE);
      secondView.setAlpha(1f);
      secondView.setVisibility(View.VISIBLE);
    }
  }
}
