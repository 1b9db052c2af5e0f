package app.list;

import app.callbacks.ItemActions;
import app.databinding.FavoritesBinding;
import app.items.FavoriteItem;
import app.model.Favorite;
import app.ui.FavoritesFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler for favorite rows. Mode 0 opens the item and any other mode deletes it.
 */
public final class FirstClickListener implements View.OnClickListener {
    public final int mode;
    public final AdapterHelper adapter;

    public FirstClickListener(AdapterHelper adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ItemActions tag = (ItemActions) adapter.tag;
                // With no action tag set, clicks are ignored.
                if (tag != null) {
                    RecyclerView rv = a0.d_2.I(view);
                    View container = rv == null ? null : rv.A(view);
                    H1.f_2.f(container, "v");

                    FavoritesFragment presenter = (FavoritesFragment) tag.owner;
                    ((FavoritesBinding) presenter.binding).list.getClass();
                    int pos = RecyclerView.I(container);
                    // A view that is no longer bound has no adapter position, so the click is
                    // dropped.
                    if (pos != RecyclerView.NO_POSITION) {
                        Favorite data = presenter.model.getFirstAt(pos).data;
                        H1.f_2.e(data, "data");
                        G1.l_2 callback = (G1.l_2) tag.onItemClick;
                        callback.b(data);
                    }
                }
                break;
            }
            default: {
                ItemActions tag2 = (ItemActions) adapter.tag;
                if (tag2 != null) {
                    RecyclerView rv = a0.d_2.I(view);
                    View container = rv == null ? null : rv.A(view);
                    H1.f_2.f(container, "v");

                    FavoritesFragment presenter = (FavoritesFragment) tag2.owner;
                    ((FavoritesBinding) presenter.binding).list.getClass();
                    int pos = RecyclerView.I(container);
                    if (pos != RecyclerView.NO_POSITION) {
                        DataModel model = presenter.model;
                        Favorite data = model.getFirstAt(pos).data;
                        H1.f_2.e(data, "data");
                        G1.l_2 callback = (G1.l_2) tag2.onItemDelete;
                        callback.b(data);
                        // The model is updated before the adapter is notified of one removal at
                        // pos, so that both stay in step.
                        FavoriteItem removed = (FavoriteItem) model.items.remove(pos);
                        presenter.adapter.a.f(pos, 1);
                        presenter.refreshViews();
                    }
                }
                break;
            }
        }
    }
}
