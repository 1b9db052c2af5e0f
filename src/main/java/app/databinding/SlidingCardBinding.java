package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of a swipeable word row: the sliding container with the direction icon and the word,
 * the delete button it uncovers, and the background shown while it is swiped.
 */
public final class SlidingCardBinding implements ItemViewProvider {
    public final CardView root;
    public final ConstraintLayout container;
    public final FrameLayout deleteButton;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    /**
     * The adapter hides this background for swipe type 0 and shows it for every other type.
     */
    public final ConstraintLayout swipeBackground;

    public SlidingCardBinding(CardView root, ConstraintLayout container, FrameLayout deleteButton, AppCompatImageView icon, AppCompatTextView title, ConstraintLayout swipeBackground) {
        this.root = root;
        this.container = container;
        this.deleteButton = deleteButton;
        this.icon = icon;
        this.title = title;
        this.swipeBackground = swipeBackground;
    }

    @Override
    public View getItemView() {
        // The whole card is the item view. Clicks are set on container and deleteButton, not on
        // the card.
        return this.root;
    }
}
