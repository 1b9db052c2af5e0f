package app.list;

import app.menu.MenuEntry;

import U.D_2;
import U.d0_2;
import U.y_2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adapter for MenuEntry rows. When items is null, the adapter reports zero rows.
 */
public final class ItemAdapter extends D_2 {
    public List items;
    public Consumer itemClickListener;
    public final y_2 helper;

    public ItemAdapter() {
        itemClickListener = null;
        items = null;
        helper = new y_2(0);
    }

    @Override
    public final void E(RecyclerView recyclerView) {
        // The helper is attached to every recycler view this adapter is attached to.
        y_2 itemTouchHelper = this.helper;
        itemTouchHelper.a(recyclerView);
    }

    @Override
    public final void F(d0_2 holder, int position) {
        TextItemViewHolder vh = (TextItemViewHolder) holder;
        // Stores the bound entry in the holder so the click handler can read it.
        MenuEntry item = (MenuEntry) items.get(position);
        vh.selectedItem = item;

        String text = item.title;
        vh.titleView.setText(text);
    }

    @Override
    public final int w() {
        List list = this.items;
        // A null list counts as empty, so no bind call ever reaches a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public final d0_2 H(RecyclerView recyclerView, int parent) {
        TextItemViewHolder vh = new TextItemViewHolder(this, recyclerView);
        return vh;
    }
}
