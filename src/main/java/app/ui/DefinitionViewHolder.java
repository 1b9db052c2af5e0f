package app.ui;

import app.dict.Definition;
import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

/**
 * Keeps the Definition last bound to this row by DefinitionListAdapter.F.
 */
public final class DefinitionViewHolder extends BaseItemHolder {
    public Definition definition;

    public DefinitionViewHolder(ItemViewProvider viewProvider) {
        super(viewProvider);
    }
}
