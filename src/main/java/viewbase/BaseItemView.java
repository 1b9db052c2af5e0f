/*
 * Base view built on an ItemViewProvider's item view, keeping the provider as binding.
 */
package viewbase;

import app.ui.listener.ItemViewProvider;

public abstract class BaseItemView extends BaseView {
    public final ItemViewProvider binding;

    public BaseItemView(ItemViewProvider host) {
        super(host.getItemView());
        this.binding = host;
    }
}
