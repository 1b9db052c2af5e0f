/*
 * Collects the views of the Me screen that its code touches, all set once by the twelve-argument
 * constructor, so the screen can attach tap handlers to the rows and fill the header without view
 * lookups. getItemView returns the CoordinatorLayout that holds the AppBarLayout and the rows.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the Me layout: the collapsing header with its picture and two titles, and the rows.
 */
public final class ProfileBinding implements ItemViewProvider {
    public final CoordinatorLayout root;
    /**
     * The row fields are LinearLayoutCompat containers, so a click listener set on one covers its
     * whole row.
     */
    public final LinearLayoutCompat history;
    public final AppBarLayout appBar;
    public final AppCompatImageView header;
    public final LinearLayoutCompat settings;
    public final LinearLayoutCompat feedback;
    public final LinearLayoutCompat notifications;
    public final LinearLayoutCompat favorites;
    public final LinearLayoutCompat about;
    public final AppCompatTextView userTitle;
    public final AppCompatImageView editProfile;
    public final AppCompatTextView title;

    /**
     * Arguments are matched by position and many share a type (six LinearLayoutCompat, two image
     * views, two text views), so swapping two of them still compiles but wires the wrong view.
     */
    public ProfileBinding(CoordinatorLayout root, LinearLayoutCompat history, AppBarLayout appBar, AppCompatImageView header, LinearLayoutCompat settings, LinearLayoutCompat feedback, LinearLayoutCompat notifications, LinearLayoutCompat favorites, LinearLayoutCompat about, AppCompatTextView userTitle, AppCompatImageView editProfile, AppCompatTextView title) {
        this.root = root;
        this.history = history;
        this.appBar = appBar;
        this.header = header;
        this.settings = settings;
        this.feedback = feedback;
        this.notifications = notifications;
        this.favorites = favorites;
        this.about = about;
        this.userTitle = userTitle;
        this.editProfile = editProfile;
        this.title = title;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
