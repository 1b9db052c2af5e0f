/*
 * Toolbar screen that shows itemAdapter in a four-column grid. The layout's root is the
 * RecyclerView itself, so inflateBinding passes that one view as both root and list. The
 * constructor then sets the title, the GridLayoutManager and the adapter.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GridRecyclerBinding;
import app.list.ItemAdapter;
import util.ContextHelper;

public final class GridListScreen extends ToolbarScreen {
    /**
     * Field initializers run before the constructor body, so the adapter already exists when it is
     * set on the list.
     */
    public final ItemAdapter itemAdapter = new ItemAdapter();

    public GridListScreen(LayoutInflater inflater, ViewGroup parent) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.setTitleRes(2131886280);
        ((GridRecyclerBinding) this.binding).recyclerView.setLayoutManager(new GridLayoutManager(ContextHelper.getContext(this), 4));
        ((GridRecyclerBinding) this.binding).recyclerView.setAdapter(this.itemAdapter);
    }

    // Inflates the screen layout, whose root is the list itself.
    private static GridRecyclerBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492921, parent, false);
        // Any null result from inflate is reported as a missing rootView before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view;
        return new GridRecyclerBinding(recyclerView, recyclerView);
    }
}
