package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;

import java.util.function.Function;

import app.model.TranslationResult;

/**
 * Result of a swipe that closes the row: a pinned (selected) item is released and its row slides
 * back.
 */
public final class CanceledSwipeAction extends SwipeResultActionDefault {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Function<Integer, TranslationResult> items;

    public CanceledSwipeAction(RecyclerView.Adapter adapter, int position, Function<Integer, TranslationResult> items) {
        this.adapter = adapter;
        this.position = position;
        this.items = items;
    }

    @Override
    protected void onPerformAction() {
        // The item is looked up by position when the action runs, so items must still map this
        // position to the swiped row.
        TranslationResult item = items.apply(position);
        // Only a pinned item changes. An unpinned one gets no notify and no rebind.
        if (item.isSelected()) {
            item.setSelected(false);
            adapter.notifyItemChanged(position);
        }
    }
}
