package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of a layout whose root is the list itself (the alphabet grid).
 */
public final class GridRecyclerBinding implements ItemViewProvider {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public GridRecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getItemView() {
        // The root, itself a RecyclerView, is handed out as the item view.
        return this.root;
    }
}
