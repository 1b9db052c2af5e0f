/*
 * Gives a screen direct handles to the toolbar and the four views inside it, all set once in the
 * constructor, so it can wire the back arrow and the action views and set the titles without
 * lookups. getItemView returns the Toolbar itself as the view to show.
 */
package app.toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the toolbar row: the back arrow, the action icon, the title and the action text.
 */
public final class ToolbarBinding implements ItemViewProvider {
    public final Toolbar root;
    public final AppCompatImageView backButton;
    public final AppCompatImageView actionIcon;
    public final AppCompatTextView title;
    public final AppCompatTextView actionText;

    public ToolbarBinding(Toolbar root, AppCompatImageView backButton, AppCompatImageView actionIcon, AppCompatTextView title, AppCompatTextView actionText) {
        this.root = root;
        this.backButton = backButton;
        this.actionIcon = actionIcon;
        this.title = title;
        this.actionText = actionText;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
