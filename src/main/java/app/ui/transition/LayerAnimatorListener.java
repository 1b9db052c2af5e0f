/*
 * Animator listener with two behaviours, chosen by the constructor. The one-argument form puts the
 * view on a hardware layer during the animation when it has overlapping rendering and no layer. At
 * the end it restores alpha to 1 and removes only a layer it added itself. The two-argument form
 * uses the flag to show the view at the start when true, or hide it at the end when false.
 */
package app.ui.transition;

import viewutil.ViewAlphaCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LayerAnimatorListener extends AnimatorListenerAdapter {

  // 0: toggles the view's visibility, 1: uses a hardware layer while animating
  public final int mode;
  public final View targetView;
  /**
   * Mode 1 sets it when it adds the layer; mode 0 takes it from the caller.
   */
  public boolean layerOverridden = false;

  public LayerAnimatorListener(View targetView) {
    mode = 1;
    this.targetView = targetView;
  }

  public LayerAnimatorListener(View targetView, boolean layerOverridden) {
    mode = 0;
    this.layerOverridden = layerOverridden;
    this.targetView = targetView;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    switch (mode) {
      case 0:
        if (layerOverridden) {
          targetView.setVisibility(View.VISIBLE);
        }
        return;
      default:
        if (targetView.hasOverlappingRendering()
            && targetView.getLayerType() == View.LAYER_TYPE_NONE) {
          layerOverridden = true;
          targetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return;
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    switch (mode) {
      case 0:
        if (!layerOverridden) {
          targetView.setVisibility(View.INVISIBLE);
        }
        return;
      default:
        ViewAlphaCompat.impl.setAlpha(targetView, 1f);

        if (layerOverridden) {
          targetView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        return;
    }
  }
}
