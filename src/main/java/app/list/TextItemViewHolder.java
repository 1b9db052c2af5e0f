package app.list;

import app.menu.MenuEntry;
import app.ui.ClickHandler;

import U.d0_2;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends d0_2 {
    public MenuEntry selectedItem;
    public final TextView titleView;
    public final ItemAdapter owner;

    public TextItemViewHolder(ItemAdapter owner, RecyclerView recyclerView) {
        // Each row is inflated without being attached; the recycler view attaches it later.
        super(LayoutInflater.from(recyclerView.getContext()).inflate(2131492924, recyclerView, false));

        selectedItem = null;
        this.owner = owner;
        titleView = (TextView) a.findViewById(2131296569);
        a.setOnClickListener(new ClickHandler(4, this));
        // The row height is one eighth of the list's measured height, so eight rows fill the list.
        // This holds only if the list has been measured before holders are created.
        a.getLayoutParams().height = recyclerView.getMeasuredHeight() / 8;
    }
}
