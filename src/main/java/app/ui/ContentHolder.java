package app.ui;

import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemView;

/**
 * Adds nothing to BaseItemView; the provider goes straight to the base constructor.
 */
public final class ContentHolder extends BaseItemView {
    public ContentHolder(final ItemViewProvider itemViewProvider) {
        super(itemViewProvider);
    }
}
