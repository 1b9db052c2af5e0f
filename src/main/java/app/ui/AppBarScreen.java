/*
 * Base screen that wraps a provider's item view in a CoordinatorLayout with an app bar. The
 * constructor inflates the layout, requires the app bar child, stores the root and the bar in
 * rootBinding, then adds the provider's view below the bar as scrolling content. getItemView
 * returns the coordinator root, so callers get the whole wrapped layout rather than the provider's
 * view alone.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.animation.AppBarBinding;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemView;

public abstract class AppBarScreen extends BaseItemView {
    public final AppBarBinding rootBinding;

    public AppBarScreen(ItemViewProvider viewProvider, LayoutInflater inflater, ViewGroup parent) {
        super(viewProvider);
        // attachToRoot is false, so parent only supplies layout params and the inflated view is
        // not added to it here.
        View view = inflater.inflate(2131492944, parent, false);
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131296342);
        // A layout without the app bar child fails here, and the message carries the resource name
        // instead of a bare null.
        if (appBar == null) {
            String resourceName = view.getResources().getResourceName(2131296342);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the inflated root itself to be a CoordinatorLayout.
        CoordinatorLayout root = (CoordinatorLayout) view;
        this.rootBinding = new AppBarBinding(root, appBar);
        // The content fills the parent and uses ScrollingViewBehavior to sit
        // below the app bar. The provider's view must have no parent yet, since a view can have
        // only one.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        root.addView(viewProvider.getItemView(), layoutParams);
    }

    @Override
    public View getItemView() {
        // The coordinator root is returned, not the provider's view, which is now one of its
        // children.
        return this.rootBinding.root;
    }
}
