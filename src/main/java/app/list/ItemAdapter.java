/*
 * RecyclerView adapter that shows the name of each LetterEntry in a TextItemViewHolder. Callers
 * set the entries through the public items field. A LinearSnapHelper makes scrolling settle with
 * one row at the center.
 */
package app.list;

import alphabet.LetterEntry;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adapter for LetterEntry cells. When items is null, the adapter reports zero rows.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public List items;
    public Consumer itemClickListener;
    public final LinearSnapHelper helper;

    public ItemAdapter() {
        itemClickListener = null;
        items = null;
        helper = new LinearSnapHelper();
    }

    /**
     * Attaches the snap helper when the adapter joins a RecyclerView, so callers need no separate
     * snapping setup.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextItemViewHolder vh = (TextItemViewHolder) holder;
        // Only reached when getItemCount is non-zero, so items is not null here.
        LetterEntry item = (LetterEntry) items.get(position);
        // The bound entry is stored on the holder so it can be read back for this row later.
        vh.entry = item;

        vh.titleView.setText(item.name);
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new TextItemViewHolder(this, (RecyclerView) parent);
    }
}
