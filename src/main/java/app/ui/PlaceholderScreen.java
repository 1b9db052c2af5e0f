/*
 * BaseItemView screen that only passes its view provider to the base class.
 */
package app.ui;

import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemView;

public final class PlaceholderScreen extends BaseItemView {
    public PlaceholderScreen(ItemViewProvider viewProvider) {
        super(viewProvider);
    }
}
