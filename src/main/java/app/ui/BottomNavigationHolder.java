/*
 * Builds the bottom-navigation screen. A static helper inflates the layout and requires its
 * navigation view, and the base class keeps that binding. The constructor then ties the navigation
 * view to the controller of the nav host view inside the same layout.
 */
package app.ui;

import app.binding.NavigationBinding;
import kotlin.jvm.internal.Intrinsics;
import viewbase.BaseItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ltd.kran.dict.R;

public final class BottomNavigationHolder extends BaseItemView {
    public final long backExitInterval;
    public long lastBackPressTime;

    public BottomNavigationHolder(final LayoutInflater inflater, final ViewGroup container) {
        super(inflateBinding(inflater, container));
        this.backExitInterval = 2000L;
        // Navigation.findNavController throws IllegalStateException if no controller is set on the
        // nav host view or its parents, so the host must already be set up when this holder is
        // built.
        final NavController navController = Navigation.findNavController(((NavigationBinding) this.binding).root.findViewById(R.id.nav_host_fragment));
        final BottomNavigationView navView = ((NavigationBinding) this.binding).navView;
        Intrinsics.checkNotNullExpressionValue(navView, "navView");
        // Item taps navigate, and the selected item follows the current destination.
        NavigationUI.setupWithNavController(navView, navController);
    }

    // Inflates the layout and binds its required child views.
    private static NavigationBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // not added to it here.
        final View view = inflater.inflate(2131492894, container, false);
        final ConstraintLayout root = (ConstraintLayout) view;
        final BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(view, 2131296651);
        // The navigation view is the only required child.
        if (navView == null) {
            final String resourceName = view.getResources().getResourceName(2131296651);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new NavigationBinding(root, navView);
    }
}
