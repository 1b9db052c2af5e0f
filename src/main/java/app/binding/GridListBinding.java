/*
 * Holds the home grid's root layout and its list, both final and set once by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the home grid layout: the root and its list.
 */
public final class GridListBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public GridListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * The root is returned as the item view, not the list.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
