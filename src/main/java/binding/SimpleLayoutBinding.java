package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of a row that only needs its root, such as the home empty-state animation (view type 9).
 */
public final class SimpleLayoutBinding implements ItemViewProvider {
    public final ConstraintLayout root;

    public SimpleLayoutBinding(ConstraintLayout root) {
        this.root = root;
    }

    /**
     * The root is the only view held, so it serves as both the binding and the item view.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
