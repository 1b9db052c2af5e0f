/*
 * Item holder built from the given view provider; BaseItemHolder does the rest.
 */
package app.ui;

import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

public final class TranslationViewHolder extends BaseItemHolder {
    public TranslationViewHolder(final ItemViewProvider itemViewProvider) {
        super(itemViewProvider);
    }
}
