package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the single-text row (item_single_text), the footer of the paged lists.
 */
public final class TextItemBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final AppCompatTextView text;

    public TextItemBinding(ConstraintLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getItemView() {
        // The constraint root, not the text view, is the item view the footer row hands to the
        // list.
        return this.root;
    }
}
