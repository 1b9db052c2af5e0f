/*
 * Minimal holder that passes any ItemViewProvider binding to BaseItemHolder and adds nothing.
 */
package app.list;

import app.ui.listener.ItemViewProvider;
import viewbase.BaseItemHolder;

public final class SimpleViewHolder extends BaseItemHolder {
    public SimpleViewHolder(ItemViewProvider binding) {
        super(binding);
    }
}
