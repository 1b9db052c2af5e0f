/*
 * Turns a tap into an adapter position at the moment of the tap and acts on EntryListAdapter's
 * data. Mode 0 hands the position to notifyItemClicked; any other mode runs the deletion path,
 * which calls listener.third with a HistoryItem and then removes that position from the GridScreen
 * held in listener.fourth, updating its list and notifying its entryAdapter.
 */
package app.list;

import app.binding.LanguageItemBinding;

import app.model.HistoryItem;
import app.model.TranslationResult;

import app.ui.GridScreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Handles the taps on a home row: mode 0 selects the row, any other mode removes it.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final int mode;
    public final EntryListAdapter adapter;
    public final RecyclerView.ViewHolder holder;


    public ItemActionListener(EntryListAdapter adapter, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                adapter.notifyItemClicked(holder.getBindingAdapterPosition());
            }
            default -> {
                // The position is read at click time, so it reflects moves since binding; -1 means
                // the holder is no longer bound, and the tap is dropped.
                int position = holder.getBindingAdapterPosition();
                if (adapter.listener != null && position != -1) {
                    DataModel dataSource = adapter.dataSource;
                    if (position < dataSource.size()) {
                        TranslationResult item = dataSource.getItem(position);
                        // Only history items can be removed; a tap on any other item type does
                        // nothing.
                        if (item instanceof HistoryItem) {
                            HistoryItem historyItem = (HistoryItem) item;
                            LanguageItemBinding listener = adapter.listener;
                            ((Function1) listener.third).invoke(historyItem);
                            // Drop the entry from the screen's list and report the removal
                            GridScreen screen = (GridScreen) listener.fourth;
                            // The index found in the adapter's data is reused on the screen's
                            // list, and the callback above runs before the removal.
                            DataModel model = screen.dataSource;
                            model.items.remove(position);
                            model.trimTrailingFooter();
                            screen.entryAdapter.notifyItemRangeRemoved(position, 1);
                        }
                    }
                }
            }
        }
    }
}
