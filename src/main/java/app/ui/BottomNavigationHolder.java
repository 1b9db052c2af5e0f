package app.ui;

import app.animation.ActionAdapter;
import app.binding.NavigationBinding;
import helper.ContextHelper;
import internal.Intrinsics;
import app.nav.bottom.BottomNavSelectionSync;
import viewbase.BaseItemView;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

/**
 * Hosts the bottom navigation bar and keeps its selected item in step with the nav controller.
 */
public final class BottomNavigationHolder extends BaseItemView {
    public final long debounceInterval;
    public long lastNavigationTime;

    public BottomNavigationHolder(final LayoutInflater layoutInflater, final ViewGroup view) {
        super(inflateBinding(layoutInflater, view));
        // The interval is fixed at 2000 here and cannot change afterwards, being final.
        this.debounceInterval = 2000L;
        final NavController navController = ContextHelper.findNavController(((NavigationBinding) this.binding).root.findViewById(R.id.nav_host_fragment));
        final BottomNavigationView navView = ((NavigationBinding) this.binding).navView;
        Intrinsics.checkNotNullExpressionValue(navView, "navView");
        navView.setOnNavigationItemSelectedListener(new ActionAdapter(11, navController));
        // The controller keeps the listener, and the listener holds navView only weakly, so the
        // listener alone does not keep the view alive.
        final BottomNavSelectionSync navigationListener = new BottomNavSelectionSync(new WeakReference<>(navView), navController);
        // Adding to the listener list directly does not report the current destination, so the
        // selection is synced once by hand. An empty back stack skips this.
        if (!navController.mBackStack.isEmpty()) {
            navigationListener.onDestinationChanged(((NavBackStackEntry) navController.mBackStack.peekLast()).mDestination);
        }
        navController.mOnDestinationChangedListeners.add(navigationListener);
    }

    // Inflates the layout and binds its required child views.
    private static NavigationBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(2131492894, container, false);
        // The layout root must be a ConstraintLayout, or this cast throws.
        final ConstraintLayout root = (ConstraintLayout) view;
        final BottomNavigationView navView = (BottomNavigationView) ViewFinder.findChildViewById(view, 2131296651);
        // The bottom navigation view is the only child that must be present.
        if (navView == null) {
            final String resourceName = view.getResources().getResourceName(2131296651);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new NavigationBinding(root, navView);
    }
}
