/*
 * Holds one search-result card: the word in titleText and the two lines under it in primaryText
 * and secondaryText.
 */
package databinding;

import android.view.View;

import android.widget.TextView;
import androidx.cardview.widget.CardView;

import app.ui.listener.ItemViewProvider;

/**
 * Views of one search result row: the word and two text lines.
 */
public final class RecordItemBinding implements ItemViewProvider {
    public final CardView root;
    public final TextView titleText;
    public final TextView primaryText;
    public final TextView secondaryText;

    public RecordItemBinding(CardView root, TextView titleText, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.titleText = titleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getItemView() {
        // Hands out the CardView itself, so the card with its corners and background is the row,
        // not just its text.
        return this.root;
    }
}
