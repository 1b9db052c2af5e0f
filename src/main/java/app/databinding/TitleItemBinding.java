/*
 * Pairs the title row's root with its text view so a holder can set the title directly;
 * getItemView returns the root as the view the list adds, and both references are fixed at
 * construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the title row of the translator list.
 */
public final class TitleItemBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final AppCompatTextView title;

    public TitleItemBinding(ConstraintLayout root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
