package app.list;

import binding.LanguageItemBinding;

import app.ui.holder.LanguagePairHolder;

import items.HistoryItem;
import items.TranslationResult;

import ui.RecordScreen;

import android.view.View;

/**
 * Handles the two taps on a history row: mode 0 selects the row, any other mode removes it.
 */
public final class ItemActionListener implements View.OnClickListener {

    public final int mode;
    public final EntryListAdapter adapter;
    public final LanguagePairHolder holder;


    public ItemActionListener(EntryListAdapter adapter, LanguagePairHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                adapter.notifyItemClicked(holder.d());
            }
            default -> {
                // The holder position can be -1 once the row is detached, and may lag a shrinking
                // list, so both bounds are checked before reading the item.
                int position = holder.d();
                if (adapter.listener != null && position != -1) {
                    DataModel dataSource = adapter.dataSource;
                    if (position < dataSource.getCount()) {
                        TranslationResult item = dataSource.getItem(position);
                        // Only history entries can be removed; other result types are ignored on
                        // this path.
                        if (item instanceof HistoryItem) {
                            HistoryItem historyItem = (HistoryItem) item;
                            LanguageItemBinding listener = adapter.listener;
                            ((G1.l_2) listener.onRemove).b(historyItem);
                            // Drop the entry from the screen's list and report the removal
                            RecordScreen screen = (RecordScreen) listener.owner;
                            DataModel model = screen.model;
                            // The list entry is removed before refresh and the range notification
                            // so the adapter's count already matches when it is told one item at
                            // this position went away.
                            TranslationResult removed = (TranslationResult) model.items.remove(position);
                            model.refresh();
                            screen.adapter.a.f(position, 1);
                        }
                    }
                }
            }
        }
    }
}
