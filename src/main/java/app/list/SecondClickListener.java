package app.list;

import app.callbacks.ItemActions;
import app.databinding.HistoryBinding;
import app.items.HistoryItem;
import app.model.History;
import app.ui.HistoryFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler for history rows. Mode 0 opens the entry and any other mode deletes it.
 */
public final class SecondClickListener implements View.OnClickListener {
    public final int mode;
    public final AdapterHelper adapter;

    public SecondClickListener(AdapterHelper adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ItemActions tag = (ItemActions) adapter.tag;
                if (tag != null) {
                    RecyclerView rv = a0.d_2.I(view);
                    View container = rv == null ? null : rv.A(view);
                    H1.f_2.f(container, "v");

                    HistoryFragment presenter = (HistoryFragment) tag.owner;
                    ((HistoryBinding) presenter.binding).list.getClass();
                    int pos = RecyclerView.I(container);
                    // A view with no current adapter position is ignored.
                    if (pos != RecyclerView.NO_POSITION) {
                        History data = presenter.model.getSecondAt(pos).data;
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

                    HistoryFragment presenter = (HistoryFragment) tag2.owner;
                    ((HistoryBinding) presenter.binding).list.getClass();
                    int pos = RecyclerView.I(container);
                    if (pos != RecyclerView.NO_POSITION) {
                        DataModel model = presenter.model;
                        History data = model.getSecondAt(pos).data;
                        H1.f_2.e(data, "data");
                        G1.l_2 callback = (G1.l_2) tag2.onItemDelete;
                        callback.b(data);
                        // The model is updated before the adapter is notified of one removal at
                        // pos, and the views are refreshed afterwards.
                        HistoryItem removed = (HistoryItem) model.items.remove(pos);
                        presenter.adapter.a.f(pos, 1);
                        presenter.refreshViews();
                    }
                }
                break;
            }
        }
    }
}
