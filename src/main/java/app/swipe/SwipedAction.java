package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;

import java.util.function.Function;

import app.model.TranslationResult;

/**
 * Result of a swipe towards the delete button: the row stays slid open (its item is marked
 * selected, which keeps it pinned), so the delete button under it can be tapped.
 */
public final class SwipedAction extends SwipeResultActionMoveToSwipedDirection {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Function<Integer, TranslationResult> items;

    public SwipedAction(RecyclerView.Adapter adapter, int position, Function<Integer, TranslationResult> items) {
        this.adapter = adapter;
        this.position = position;
        this.items = items;
    }

    @Override
    protected void onPerformAction() {
        TranslationResult item = items.apply(position);
        // The check avoids a second notify when the row is already pinned open.
        if (!item.isSelected()) {
            item.setSelected(true);
            // notifyItemChanged rebinds the row, so its bound state follows the new selection.
            adapter.notifyItemChanged(position);
        }
    }
}
