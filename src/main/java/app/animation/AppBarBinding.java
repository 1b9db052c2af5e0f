package app.animation;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the app-bar shell layout: a coordinator root holding the app bar.
 */
public final class AppBarBinding implements ItemViewProvider {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;

    public AppBarBinding(CoordinatorLayout root, AppBarLayout appBar) {
        this.root = root;
        this.appBar = appBar;
    }

    @Override
    public View getItemView() {
        // The coordinator root is the view handed out as the item view.
        return this.root;
    }
}
