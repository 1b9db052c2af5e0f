/*
 * Builds a collapsing-toolbar list screen. A static helper inflates the layout and checks its
 * required children in a fixed order, and the base class keeps the resulting binding. The
 * constructor then gives the list a vertical linear layout, a new TranslationAdapter and a spacing
 * decoration. The three text arguments are only stored here.
 */
package app.ui;

import app.ui.adapter.TranslationAdapter;
import app.binding.ListBinding;
import app.decoration.SpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import util.ContextHelper;
import viewbase.BaseItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CollapsingRecyclerHolder extends BaseItemView {
    public final TranslationAdapter adapter;
    public final String subtitle;
    public final String title;
    public final String description;

    public CollapsingRecyclerHolder(final LayoutInflater inflater, final ViewGroup container, final String title, final String subtitle, final String description) {
        // The binding is built by a static helper because nothing on the instance can be used
        // before super returns.
        super(inflateBinding(inflater, container));
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        // A new adapter is made per holder, and the list holds this same instance, so changes made
        // through this field show in the list.
        this.adapter = new TranslationAdapter();
        ((ListBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(ContextHelper.getContext(this), RecyclerView.VERTICAL, false));
        ((ListBinding) this.binding).recyclerView.setAdapter(this.adapter);
        ((ListBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(1), -1);
    }

    // Inflates the layout and binds its required child views.
    private static ListBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(2131492951, container, false);
        // missingId is set before each lookup, so a failed lookup names the first missing view;
        // for example, with the app bar present and the action button absent, the throw reports
        // the action button's ID.
        int missingId = 2131296342;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131296342);
        if (appBarLayout != null) {
            missingId = 2131296487;
            final FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131296487);
            if (actionButton != null) {
                missingId = 2131296647;
                final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296647);
                if (titleView != null) {
                    missingId = 2131296703;
                    final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
                    if (recyclerView != null) {
                        missingId = 2131296834;
                        // This ConstraintLayout and the CollapsingToolbarLayout below are only
                        // checked for presence and are not kept in the binding.
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131296834) != null) {
                            missingId = 2131296835;
                            final AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296835);
                            if (imageView != null) {
                                missingId = 2131296836;
                                if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, 2131296836) != null) {
                                    // Casting the inflated root to CoordinatorLayout throws
                                    // ClassCastException if the layout's root is another type.
                                    final CoordinatorLayout root = (CoordinatorLayout) view;
                                    return new ListBinding(root, appBarLayout, actionButton, titleView, recyclerView, imageView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name is resolved from the
        // inflated view's resources.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
