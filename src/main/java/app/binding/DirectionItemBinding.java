/*
 * Holds the views of one direction picker row, set once by the constructor and never reassigned.
 */
package app.binding;

import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Views of one row of the direction picker.
 */
public final class DirectionItemBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final TextView nameText;

    public DirectionItemBinding(ConstraintLayout root, TextView nameText) {
        this.root = root;
        this.nameText = nameText;
    }

    /**
     * Hands out the root layout as the row's view, not the name text.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
