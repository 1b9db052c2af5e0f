/*
 * Holds the load-more row's root and label, and hands out the root ConstraintLayout as the row's
 * view.
 */
package databinding;

import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the load-more row.
 */
public final class RecordFooterBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final TextView label;

    public RecordFooterBinding(ConstraintLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getItemView() {
        // Hands out the root rather than the label, so the whole row is the list item.
        return this.root;
    }
}
