package app.ui;

import base.BaseItemHolder;
import records.Language;

/**
 * Holder for one record row; entry is null until the adapter binds it.
 */
public final class EntryViewHolder extends BaseItemHolder {
    public Language entry;

    public EntryViewHolder(Z.a_2 itemViewProvider) {
        super(itemViewProvider);
    }
}
