/*
 * Inflates the profile layout by hand, checks each required child view, and wraps them in a
 * ProfileBinding held by a ProfileScreen. createView also clips the header, sets one localized
 * string on two text views with gravity chosen from the layout direction, and registers an app bar
 * offset listener. setupLayout then gives seven clickable views their own ItemClickAction, indexed
 * 0 to 6.
 */
package ltd.kran.dict.ui.main.me;

import androidx.viewbinding.ViewBindings;

import app.ui.base.DelegatingLayoutFragment;

import bindings.ProfileBinding;

import app.ui.ProfileScreen;
import screens.AppBarOffsetListener;
import app.ui.InvokeClickListener;

import util.ContextHelper;

import viewbase.ItemHolderMarker;

import profileactions.ItemClickAction;

import outline.ClipOutlineProvider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Locale;

/**
 * Fragment for rendering the "me" screen.
 */
public final class MeFragment extends DelegatingLayoutFragment<ProfileScreen> {

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout parameters; the
        // returned root is cast to CoordinatorLayout below.
        View view = inflater.inflate(2131492966, parent, false);
        // missingId is set to each ID just before that ID is looked up, so when a lookup returns
        // null the nested checks fall through with missingId naming the first absent view. For
        // example, if every lookup up to the header succeeds but the header is missing, missingId
        // still holds the header's ID and the error message names it.
        int missingId = 2131296273;
        LinearLayoutCompat history = ViewBindings.findChildViewById(view, 2131296273);
        if (history != null) {
            missingId = 2131296342;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, 2131296342);
            if (appBar != null) {
                missingId = 2131296356;
                AppCompatImageView header = ViewBindings.findChildViewById(view, 2131296356);
                if (header != null) {
                    missingId = 2131296404;
                    LinearLayoutCompat settings = ViewBindings.findChildViewById(view, 2131296404);
                    if (settings != null) {
                        missingId = 2131296444;
                        LinearLayoutCompat feedback = ViewBindings.findChildViewById(view, 2131296444);
                        if (feedback != null) {
                            missingId = 2131296489;
                            LinearLayoutCompat notifications = ViewBindings.findChildViewById(view, 2131296489);
                            if (notifications != null) {
                                missingId = 2131296519;
                                LinearLayoutCompat favorites = ViewBindings.findChildViewById(view, 2131296519);
                                if (favorites != null) {
                                    missingId = 2131296552;
                                    LinearLayoutCompat about = ViewBindings.findChildViewById(view, 2131296552);
                                    if (about != null) {
                                        missingId = 2131296647;
                                        AppCompatTextView userTitle = ViewBindings.findChildViewById(view, 2131296647);
                                        if (userTitle != null) {
                                            missingId = 2131296743;
                                            AppCompatImageView editProfile = ViewBindings.findChildViewById(view, 2131296743);
                                            if (editProfile != null) {
                                                missingId = 2131296834;
                                                // This child and the next are only checked for
                                                // presence; neither is kept in the binding.
                                                if ((ConstraintLayout)ViewBindings.findChildViewById(view, 2131296834) != null) {
                                                    missingId = 2131296836;
                                                    if ((CollapsingToolbarLayout)ViewBindings.findChildViewById(view, 2131296836) != null) {
                                                        missingId = 2131296880;
                                                        AppCompatTextView title = ViewBindings.findChildViewById(view, 2131296880);
                                                        if (title != null) {
                                                            // Reached only when all thirteen lookups succeed,
                                                            // and the root must be a CoordinatorLayout or this
                                                            // cast throws ClassCastException. The header is then
                                                            // clipped to the outline from ClipOutlineProvider,
                                                            // which needs both the clip flag and the provider.
                                                            ProfileScreen contentHolder = new ProfileScreen(new ProfileBinding((CoordinatorLayout) view, history, appBar, header, settings, feedback, notifications, favorites, about, userTitle, editProfile, title));
                                                            ((ProfileBinding) contentHolder.binding).header.setClipToOutline(true);
                                                            ((ProfileBinding) contentHolder.binding).header.setOutlineProvider(new ClipOutlineProvider());
                                                            // The same string resource feeds both the user title
                                                            // and the collapsing title below, so the two start
                                                            // out with identical text.
                                                            String titleText = ContextHelper.getString(contentHolder, 2131886157);
                                                            Locale locale = ContextHelper.getLocale(contentHolder);
                                                            int gravity;
                                                            // Gravity here is absolute: a left-to-right locale
                                                            // gets LEFT, and any right-to-left one, such as
                                                            // Arabic or Hebrew, gets RIGHT, so the user title
                                                            // sits on the reading start edge.
                                                            if (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_LTR) {
                                                                gravity = Gravity.LEFT;
                                                            } else {
                                                                gravity = Gravity.RIGHT;
                                                            }

                                                            // Only userTitle gets the computed gravity; title
                                                            // receives just the text.
                                                            ProfileBinding binding = (ProfileBinding) contentHolder.binding;
                                                            TextView userTitleView = binding.userTitle;
                                                            userTitleView.setGravity(gravity);
                                                            userTitleView.setText(titleText);
                                                            ((ProfileBinding)contentHolder.binding).title.setText(titleText);
                                                            ((ProfileBinding)contentHolder.binding).appBar.addOnOffsetChangedListener(new AppBarOffsetListener(contentHolder));
                                                            // An offset listener holding the whole screen is
                                                            // registered on the app bar just above; this
                                                            // returned holder is what setupLayout later
                                                            // receives.
                                                            return contentHolder;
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

        // getResourceName turns the numeric ID into its resource name for the message, and the
        // failure is raised as a NullPointerException.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Each clickable view gets its own ItemClickAction wrapped in an InvokeClickListener, indexed
     * 0 to 6 in the order editProfile, notifications, favorites, history, settings, feedback,
     * about; the cast requires the ProfileScreen built by createView.
     */
    @Override
    public final void setupLayout(ItemHolderMarker holder, Bundle argument) {
        ProfileScreen contentHolder = (ProfileScreen)holder;
        ((ProfileBinding)contentHolder.binding).editProfile.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 0), 7));
        ((ProfileBinding)contentHolder.binding).notifications.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 1), 9));
        ((ProfileBinding)contentHolder.binding).favorites.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 2), 12));
        ((ProfileBinding)contentHolder.binding).history.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 3), 10));
        ((ProfileBinding)contentHolder.binding).settings.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 4), 8));
        ((ProfileBinding)contentHolder.binding).feedback.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 5), 6));
        ((ProfileBinding)contentHolder.binding).about.setOnClickListener(new InvokeClickListener(new ItemClickAction(this, 6), 11));
    }
}
