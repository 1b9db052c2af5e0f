package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the home group card (view type 2): the card and its title.
 */
public final class CardGroupBinding implements ItemViewProvider {
    public final CardView root;
    public final AppCompatTextView title;

    public CardGroupBinding(CardView root, AppCompatTextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * The whole card is returned as the item view. The title is reached only through its field.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
