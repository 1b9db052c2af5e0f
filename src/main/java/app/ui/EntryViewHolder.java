/*
 * Record-list row holder; entry keeps the bound WordDefinitions so the row's click handler can
 * pass it on.
 */
package app.ui;

import app.dictionary.WordDefinitions;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

public final class EntryViewHolder extends BaseItemHolder {
    public WordDefinitions entry;

    public EntryViewHolder(ItemViewProvider itemViewProvider) {
        super(itemViewProvider);
    }
}
