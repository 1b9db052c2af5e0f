/*
 * One-shot pre-draw callback for an ExpandableBehavior. It unregisters itself, then calls the
 * behavior's s method with fabHolder, the anchor view, a value read from the button, and false,
 * but only when the behavior's a field equals expandedState.
 */
package app.ui.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.FabHolder;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

  public final ExpandableBehavior behavior;
  public final int expandedState;
  public final View anchorView;
  public final FabHolder fabHolder;

  public ExpandablePreDrawListener(
      ExpandableBehavior behavior,
      View anchorView,
      int expandedState,
      FabHolder fabHolder) {
    this.behavior = behavior;
    this.anchorView = anchorView;
    this.expandedState = expandedState;
    this.fabHolder = fabHolder;
  }

  @Override
  public boolean onPreDraw() {
    // Removed before any other work, so it runs for a single pre-draw only.
    anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
    if (behavior.a == expandedState) {
      // fabHolder must be both a View and a FloatingActionButton, or these casts throw
      // ClassCastException.
      behavior.s((View) fabHolder, anchorView, ((FloatingActionButton) fabHolder).p.a, false);
    }
    // Returning false cancels this drawing pass.
    return false;
  }
}
