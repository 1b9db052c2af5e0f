package app.ui;

import app.dict.storage.Translator;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

/**
 * Keeps the translator last bound to this row by DirectionListAdapter.onBindViewHolder.
 */
public final class DirectionViewHolder extends BaseItemHolder {
    /**
     * Null until the first bind, so code that reads it must allow for null.
     */
    public Translator translator;

    public DirectionViewHolder(ItemViewProvider viewProvider) {
        super(viewProvider);
    }
}
