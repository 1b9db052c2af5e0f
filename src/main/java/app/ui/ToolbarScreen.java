package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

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

    public ToolbarScreen(ItemViewProvider cb, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(cb, layoutInflater, viewGroup);
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewGroup appBarLayout = (AppBarLayout) rootBinding.appBar;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBar");
        // Inflated without attaching, then added by hand, so the returned view is the toolbar
        // itself rather than the app bar.
        View childAt = layoutInflater.inflate(2131493023, appBarLayout, false);
        appBarLayout.addView(childAt);
        // The id of the first view that is not found ends up in the error message
        int i = 2131296316;
        // Each lookup runs only if the one before succeeded, so the first missing view stops the
        // chain and its id is the one reported.
        if ((Barrier) ViewBindings.findChildViewById(childAt, 2131296316) != null) {
            i = 2131296543;
            AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(childAt, 2131296543);
            if (firstIcon != null) {
                i = 2131296835;
                AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(childAt, 2131296835);
                if (secondIcon != null) {
                    i = 2131296837;
                    AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(childAt, 2131296837);
                    if (firstText != null) {
                        i = 2131296868;
                        AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(childAt, 2131296868);
                        if (secondText != null) {
                            // The barrier is checked for presence but not kept in the binding.
                            this.toolbarBinding = new ToolbarBinding((Toolbar) childAt, firstIcon, secondIcon, firstText, secondText);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = childAt.getResources().getResourceName(i);
        // Failing here means the layout no longer matches the binding; the screen cannot be built
        // without every view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Wires the first icon, which the navigation click is bound to.
     */
    public final void setOnNavigationClickListener(Function0 function0) {
        ((AppCompatImageView) this.toolbarBinding.backButton).setOnClickListener(new InvokeClickListener(function0, 1));
    }

    public final void setTitleRes(int i) {
        ((AppCompatTextView) this.toolbarBinding.title).setText(i);
    }
}
