/*
 * Animation listener for one view, which its callbacks cast to ActionBarContextView. A start calls
 * ActionBarContextView.a on the view and clears hidden. A cancel sets hidden, so the end callback
 * that follows does nothing. An end that was not cancelled sets the view's g to null and passes
 * animationState to ActionBarContextView.b.
 */
package app.actionbar;

import app.view.ViewAnimationListener;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeHideListener implements ViewAnimationListener {
    public int animationState = 0;

    public final View view;

    public boolean hidden = false;

    /**
     * The callbacks cast view to ActionBarContextView, so an ActionModeView passed here must also
     * be one.
     */
    public ActionModeHideListener(ActionModeView view) {
        this.view = (View) view;
    }

    public ActionModeHideListener(ActionBarContextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (this.hidden) {
            return;
        }

        ActionBarContextView thisView = (ActionBarContextView) this.view;
        thisView.g = null;

        int i = this.animationState;
        ActionBarContextView.b(thisView, i);
    }

    @Override
    public void onAnimationCancel(View view) {
        this.hidden = true;
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextView thisView = (ActionBarContextView)this.view;
        ActionBarContextView.a(thisView);

        this.hidden = false;
    }
}
