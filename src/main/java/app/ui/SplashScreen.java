/*
 * Builds the splash view in three constructor steps. The public one inflates the layout without
 * attaching it, and the middle one turns that view into a binding, a fragment-manager getter and
 * the root. The last one hands the root to BaseView and stores the rest. Binding checks seventeen
 * child views in a fixed order and aborts on the first absent one.
 */
package app.ui;

import app.animation.ActionAdapter;
import app.adapters.ActivityCallback;
import app.binding.SplashBinding;
import app.ui.listener.ItemViewProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import viewbase.BaseView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Splash screen view: binds the inflated layout and keeps a getter for the activity's fragment
 * manager.
 */
public final class SplashScreen extends BaseView {
    /**
     * Holds the SplashBinding built by bind; SplashBinding must implement ItemViewProvider for the
     * assignment to compile.
     */
    public final ItemViewProvider binding;
    /**
     * Set once from the activity passed at construction and never reassigned.
     */
    public final Function0 fragmentManagerBridge;

    public SplashScreen(final FragmentActivity activity, final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to the container here; a null
        // inflater fails before any of the Kotlin null checks run.
        this(activity, inflater.inflate(2131492895, container, false));
    }

    // The arguments are evaluated in order before the super call.
    private SplashScreen(final FragmentActivity activity, final View view) {
        // Because bind runs first, a missing child view is reported before a null activity is; the
        // activity check inside fragmentManagerGetter runs only after binding succeeds.
        this(bind(view), fragmentManagerGetter(activity), requireRoot(view, activity));
    }

    private SplashScreen(final SplashBinding binding, final Function0 fragmentManagerBridge, final ConstraintLayout root) {
        // Fields are set after super returns, so BaseView's constructor cannot see them.
        super(root);
        this.fragmentManagerBridge = fragmentManagerBridge;
        this.binding = binding;
    }

    // Binds the required child views of the inflated layout.
    private static SplashBinding bind(final View view) {
        // missingId is updated before every lookup, so the exception names the first absent view;
        // with the first two present and the first group absent, it reports the group's ID.
        int missingId = 2131296275;
        final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296275);
        if (actionButton != null) {
            missingId = 2131296329;
            final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, 2131296329);
            if (frame != null) {
                missingId = 2131296331;
                final Group firstGroup = (Group) ViewBindings.findChildViewById(view, 2131296331);
                if (firstGroup != null) {
                    missingId = 2131296332;
                    if ((Barrier) ViewBindings.findChildViewById(view, 2131296332) != null) {
                        missingId = 2131296333;
                        if ((ScrollView) ViewBindings.findChildViewById(view, 2131296333) != null) {
                            missingId = 2131296343;
                            if ((ShapeableImageView) ViewBindings.findChildViewById(view, 2131296343) != null) {
                                missingId = 2131296413;
                                final View includedView = ViewBindings.findChildViewById(view, 2131296413);
                                if (includedView != null) {
                                    final AppCompatTextView includedText = (AppCompatTextView) includedView;
                                    // This child is wrapped in an ActionAdapter with kind 12 as
                                    // soon as it is found, so that wrapper is built even when a
                                    // later lookup fails and the binding is abandoned.
                                    final ActionAdapter includedBinding = new ActionAdapter(12, includedText);
                                    missingId = 2131296414;
                                    if ((Guideline) ViewBindings.findChildViewById(view, 2131296414) != null) {
                                        missingId = 2131296434;
                                        final AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296434);
                                        if (secondButton != null) {
                                            missingId = 2131296456;
                                            if ((Guideline) ViewBindings.findChildViewById(view, 2131296456) != null) {
                                                missingId = 2131296562;
                                                final Group secondGroup = (Group) ViewBindings.findChildViewById(view, 2131296562);
                                                if (secondGroup != null) {
                                                    missingId = 2131296563;
                                                    final AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296563);
                                                    if (firstText != null) {
                                                        missingId = 2131296564;
                                                        final AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296564);
                                                        if (secondText != null) {
                                                            missingId = 2131296577;
                                                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296577) != null) {
                                                                missingId = 2131296670;
                                                                final NumberProgressBar progressBar = (NumberProgressBar) ViewBindings.findChildViewById(view, 2131296670);
                                                                if (progressBar != null) {
                                                                    missingId = 2131296775;
                                                                    final AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296775);
                                                                    if (thirdText != null) {
                                                                        // This last text view is only checked for presence
                                                                        // and not passed to SplashBinding, like the barrier,
                                                                        // scroll view, shapeable image, both guidelines and
                                                                        // the plain image view.
                                                                        missingId = 2131296895;
                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131296895) != null) {
                                                                            // The root is cast only after every child is found,
                                                                            // so a layout whose root is not a ConstraintLayout
                                                                            // fails here with ClassCastException before
                                                                            // requireRoot repeats the cast.
                                                                            final ConstraintLayout root = (ConstraintLayout) view;
                                                                            // Arguments are positional, and the kept views
                                                                            // follow lookup order, with the ActionAdapter
                                                                            // wrapper in place of its raw text view.
                                                                            return new SplashBinding(root, actionButton, frame,
                                                                                    firstGroup, includedBinding, secondButton, secondGroup, firstText,
                                                                                    secondText, progressBar, thirdText);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup drops out of the nesting to here, with missingId still holding that
        // lookup's ID.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Rejects a null activity, then wraps FragmentActivity's getSupportFragmentManager, named with
     * its JVM signature and bound to this activity, in an ActivityCallback used as a Function0.
     */
    private static Function0 fragmentManagerGetter(final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new ActivityCallback(0, activity, FragmentActivity.class,
                "getSupportFragmentManager",
                "getSupportFragmentManager()Landroidx/fragment/app/FragmentManager;",
                12);
    }

    /**
     * Returns the inflated view itself, cast, as the root passed to BaseView; it runs last of the
     * three argument helpers.
     */
    private static ConstraintLayout requireRoot(final View view, final FragmentActivity activity) {
        final ConstraintLayout root = (ConstraintLayout) view;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        Intrinsics.checkNotNullParameter(activity, "lifecycleOwner");
        return root;
    }
}
