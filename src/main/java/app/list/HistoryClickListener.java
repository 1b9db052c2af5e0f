/*
 * Handles taps on the history cards of a SavedWordAdapter: mode 0 opens the tapped entry and any
 * other mode deletes it. The RecyclerView and the row position are found from the clicked view at
 * tap time, so one instance serves every row. The adapter's tag must be an ItemActionHandler owned
 * by a HistoryScreen, and its callbacks receive the History behind the row. A delete also removes
 * the row from the screen's DataModel, notifies the screen's adapter and updates its empty state.
 */
package app.list;

import app.dict.storage.History;
import app.handler.ItemActionHandler;
import app.ui.HistoryScreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final SavedWordAdapter adapter;

    public HistoryClickListener(SavedWordAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // While the adapter's tag is null, taps do nothing.
                ItemActionHandler tag = (ItemActionHandler) adapter.tag;
                if (tag != null) {
                    RecyclerView rv = RecyclerViewAdapterUtils.getParentRecyclerView(view);
                    View container = rv == null ? null : rv.findContainingItemView(view);
                    // Throws if the tapped view does not sit inside a RecyclerView item.
                    Intrinsics.checkNotNullParameter(container, "v");

                    HistoryScreen screen = (HistoryScreen) tag.owner;
                    int pos = rv.getChildAdapterPosition(container);
                    // Rows without an adapter position, such as those being removed, are skipped.
                    if (pos != RecyclerView.NO_POSITION) {
                        History data = screen.dataSource.getHistoryAt(pos).item;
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

                    HistoryScreen screen = (HistoryScreen) tag2.owner;
                    int pos = rv.getChildAdapterPosition(container);
                    if (pos != RecyclerView.NO_POSITION) {
                        DataModel model = screen.dataSource;
                        History data = model.getHistoryAt(pos).item;
                        Intrinsics.checkNotNullExpressionValue(data, "data");
                        Function1 callback = (Function1) tag2.onItemDelete;
                        // The delete callback runs while the entry is still in the list. The model
                        // is shrunk before the adapter is notified, so the item count agrees with
                        // the removal.
                        callback.invoke(data);
                        model.items.remove(pos);
                        screen.itemAdapter.notifyItemRangeRemoved(pos, 1);
                        screen.updateEmptyState();
                    }
                }
                break;
            }
        }
    }
}
