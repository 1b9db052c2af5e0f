/*
 * Item view built only from the given provider; BaseItemView does all the work.
 */
package app.ui;

import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemView;

public final class ProfileScreen extends BaseItemView {
    public ProfileScreen(final ItemViewProvider itemViewProvider) {
        super(itemViewProvider);
    }
}
