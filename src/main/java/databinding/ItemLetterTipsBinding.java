/*
 * Holds the root and the text of the letter screen's tips row, and hands out the root
 * ConstraintLayout as the row's view.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;
import ltd.kran.dict.ui.widget.TextView;

/**
 * Tips row at the foot of the letter screen (layout 0x7f0c0042).
 */
public final class ItemLetterTipsBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    /**
     * Typed as the app's own TextView widget, not the platform one.
     */
    public final TextView text;

    public ItemLetterTipsBinding(ConstraintLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
