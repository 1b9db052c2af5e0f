/*
 * Holds the dictionary tab's root, search field and result list, all fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the dictionary tab content: the search field and the result list.
 */
public final class SearchResultBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final AppCompatEditText searchInput;
    public final RecyclerView recyclerView;

    public SearchResultBinding(ConstraintLayout root, AppCompatEditText searchInput, RecyclerView recyclerView) {
        this.root = root;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root layout rather than the search field or the list.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
