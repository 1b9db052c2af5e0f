/*
 * Handles taps on the favorite cards of a SavedWordAdapter: mode 0 opens the tapped entry and any
 * other mode deletes it. Each tap finds the RecyclerView and the adapter position from the clicked
 * view at click time, so one listener instance serves every row. The adapter's tag must be an
 * ItemActionHandler whose owner is a FavoritesScreen, and its callbacks receive the Favorite
 * behind the row. A delete also removes the row from the screen's DataModel, notifies the screen's
 * adapter and refreshes its empty state.
 */
package app.list;

import app.dict.storage.Favorite;
import app.handler.ItemActionHandler;
import app.ui.FavoritesScreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final SavedWordAdapter adapter;

    public FavoriteClickListener(SavedWordAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // While no handler is attached, taps are ignored.
                ItemActionHandler tag = (ItemActionHandler) adapter.tag;
                if (tag != null) {
                    RecyclerView rv = RecyclerViewAdapterUtils.getParentRecyclerView(view);
                    View container = rv == null ? null : rv.findContainingItemView(view);
                    // Throws if the tapped view is not inside a RecyclerView item.
                    Intrinsics.checkNotNullParameter(container, "v");

                    FavoritesScreen screen = (FavoritesScreen) tag.owner;
                    int pos = rv.getChildAdapterPosition(container);
                    // NO_POSITION means the row has no adapter position, for instance while it is
                    // being removed, and such taps do nothing.
                    if (pos != RecyclerView.NO_POSITION) {
                        Favorite data = screen.dataSource.getFavoriteAt(pos).item;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        Function1 callback = (Function1) tag.onItemClick;
                        callback.invoke(data);
                    }
                }
                break;
            }
            default: {
                ItemActionHandler tag2 = (ItemActionHandler) adapter.tag;
                if (tag2 != null) {
                    RecyclerView rv = RecyclerViewAdapterUtils.getParentRecyclerView(view);
                    View container = rv == null ? null : rv.findContainingItemView(view);
                    Intrinsics.checkNotNullParameter(container, "v");

                    FavoritesScreen screen = (FavoritesScreen) tag2.owner;
                    int pos = rv.getChildAdapterPosition(container);
                    if (pos != RecyclerView.NO_POSITION) {
                        DataModel model = screen.dataSource;
                        Favorite data = model.getFavoriteAt(pos).item;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        Function1 callback = (Function1) tag2.onItemDelete;
                        // The callback gets the data before the entry leaves the list. The list
                        // removal has to come before notifyItemRangeRemoved so that the adapter's
                        // count already matches when RecyclerView asks for it.
                        callback.invoke(data);
                        model.items.remove(pos);
                        screen.itemAdapter.notifyItemRangeRemoved(pos, 1);
                        // Lets the screen react once the list may have become empty.
                        screen.updateEmptyState();
                    }
                }
                break;
            }
        }
    }
}
