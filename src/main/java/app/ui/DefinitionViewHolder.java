package app.ui;

import app.dict.storage.Translator;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

/**
 * Keeps the translator last bound to this row by DefinitionListAdapter.onBindViewHolder.
 */
public final class DefinitionViewHolder extends BaseItemHolder {
    public Translator definition;

    public DefinitionViewHolder(ItemViewProvider viewProvider) {
        super(viewProvider);
    }
}
