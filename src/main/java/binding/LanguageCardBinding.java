package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the home translator card (view type 3): the card, its flag and its title.
 */
public final class LanguageCardBinding implements ItemViewProvider {
    public final CardView root;
    public final AppCompatImageView flag;
    public final AppCompatTextView title;

    /**
     * flag and title have different types, so swapping them fails to compile. Only the card root
     * is returned as the item view.
     */
    public LanguageCardBinding(CardView root, AppCompatImageView flag, AppCompatTextView title) {
        this.root = root;
        this.flag = flag;
        this.title = title;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
