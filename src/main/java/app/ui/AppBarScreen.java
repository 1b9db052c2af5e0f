package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.animation.AnimationBinding;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemView;

/**
 * Wraps a subclass view in a coordinator layout under an app bar. getItemView returns the wrapper,
 * not the inner view.
 */
public abstract class AppBarScreen extends BaseItemView {
    public final AnimationBinding rootBinding;

    public AppBarScreen(ItemViewProvider viewProvider, LayoutInflater inflater, ViewGroup parent) {
        super(viewProvider);
        View view = inflater.inflate(2131492944, parent, false);
        AppBarLayout appBar = (AppBarLayout) F2.k_2.s(view, 2131296342);
        if (appBar == null) {
            String resourceName = view.getResources().getResourceName(2131296342);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ViewGroup root;
        this.rootBinding = new AnimationBinding(root = (CoordinatorLayout) view, appBar, 7);
        // The content fills the parent (-1 is MATCH_PARENT) and uses ScrollingViewBehavior to sit
        // below the app bar. The provider's view must have no parent yet, since a view can have
        // only one.
        u.e_2 layoutParams = new u.e_2(-1, -1);
        layoutParams.b(new AppBarLayout.ScrollingViewBehavior());
        root.addView(viewProvider.getItemView(), layoutParams);
    }

    @Override
    public View getItemView() {
        CoordinatorLayout root = (CoordinatorLayout) this.rootBinding.root;
        return root;
    }
}
