package app.ui;

import app.dictionary.Language;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

/**
 * Holder for one record row; entry is null until the adapter binds it.
 */
public final class EntryViewHolder extends BaseItemHolder {
    public Language entry;

    public EntryViewHolder(ItemViewProvider itemViewProvider) {
        super(itemViewProvider);
    }
}
