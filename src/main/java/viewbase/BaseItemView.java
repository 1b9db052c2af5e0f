package viewbase;

import app.ui.listener.ItemViewProvider;

/**
 * A view whose root is the binding's item view. The binding is kept for subclasses.
 */
public abstract class BaseItemView extends BaseView {
    public final ItemViewProvider binding;

    public BaseItemView(ItemViewProvider binding) {
        super(binding.getItemView());
        this.binding = binding;
    }
}
