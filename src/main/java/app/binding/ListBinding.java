/*
 * Holds the lookup screen's six views as final fields, filled once through the constructor in the
 * order root, app bar, action button, keyword text, list, back button.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the lookup screen: app bar, favourite button, keyword, entry list and back icon.
 */
public final class ListBinding implements ItemViewProvider {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final FloatingActionButton actionButton;
    public final AppCompatTextView keywordText;
    public final RecyclerView recyclerView;
    public final AppCompatImageView backButton;

    public ListBinding(CoordinatorLayout root, AppBarLayout appBarLayout, FloatingActionButton actionButton, AppCompatTextView keywordText, RecyclerView recyclerView, AppCompatImageView backButton) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.keywordText = keywordText;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
    }

    /**
     * The coordinator root is the item view; the other five views are reached directly through
     * their fields.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
