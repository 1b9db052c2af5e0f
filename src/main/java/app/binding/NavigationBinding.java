/*
 * Holds the main layout's root and its bottom navigation view, fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the main layout: the root and its bottom navigation view.
 */
public final class NavigationBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final BottomNavigationView navView;

    public NavigationBinding(ConstraintLayout root, BottomNavigationView navView) {
        this.root = root;
        this.navView = navView;
    }

    /**
     * Returns the root, so the navigation view is reached only through its own field.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
