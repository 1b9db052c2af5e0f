/*
 * Adds a toolbar row to the base screen's app bar during construction and keeps typed references
 * to its views. The constructor either assigns toolbarBinding or throws, so the navigation and
 * title setters can use it directly.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;


import app.toolbar.ToolbarBinding;
import app.ui.listener.ItemViewProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for screens whose app bar holds an inflated toolbar row with two icons and two texts;
 * subclasses reach those views through toolbarBinding, and their own content through binding.
 */
public abstract class ToolbarScreen extends AppBarScreen {
    public final ToolbarBinding toolbarBinding;

    public ToolbarScreen(ItemViewProvider viewProvider, LayoutInflater inflater, ViewGroup parent) {
        super(viewProvider, inflater, parent);
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewGroup appBarLayout = rootBinding.appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBar");
        // Inflating against the app bar without attaching gives the view layout params for that
        // parent; addView then attaches it once.
        View toolbarView = inflater.inflate(2131493023, appBarLayout, false);
        // The row is added before the lookups, so it is already in the app bar when a missing
        // child makes the constructor throw.
        appBarLayout.addView(toolbarView);
        // The id of the first view that is not found ends up in the error message
        int missingId = 2131296316;
        // The Barrier must be present but is not kept in the binding.
        if ((Barrier) ViewBindings.findChildViewById(toolbarView, 2131296316) != null) {
            missingId = 2131296543;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(toolbarView, 2131296543);
            if (firstIcon != null) {
                missingId = 2131296835;
                AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(toolbarView, 2131296835);
                if (secondIcon != null) {
                    missingId = 2131296837;
                    AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(toolbarView, 2131296837);
                    if (firstText != null) {
                        missingId = 2131296868;
                        AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(toolbarView, 2131296868);
                        if (secondText != null) {
                            // Only the path where all five views exist assigns the final field;
                            // every other path falls through to the throw.
                            this.toolbarBinding = new ToolbarBinding((Toolbar) toolbarView, firstIcon, secondIcon, firstText, secondText);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = toolbarView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setOnNavigationClickListener(Function0 listener) {
        // Replaces any earlier click listener on the back button, since a view holds a single
        // OnClickListener.
        this.toolbarBinding.backButton.setOnClickListener(new InvokeClickListener(listener, 1));
    }

    public final void setTitleRes(int titleRes) {
        // titleRes is a string resource id.
        this.toolbarBinding.title.setText(titleRes);
    }
}
