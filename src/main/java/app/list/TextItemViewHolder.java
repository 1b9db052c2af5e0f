/*
 * Row holder for ItemAdapter. It inflates a fixed layout, finds its title TextView, sends taps to
 * a ClickHandler and sizes each row to one eighth of the RecyclerView's measured height.
 */
package app.list;

import alphabet.LetterEntry;
import app.ui.ClickHandler;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public LetterEntry entry;
    public final TextView titleView;
    public final ItemAdapter owner;

    public TextItemViewHolder(ItemAdapter owner, RecyclerView recyclerView) {
        super(LayoutInflater.from(recyclerView.getContext()).inflate(2131492924, recyclerView, false));

        entry = null;
        this.owner = owner;
        titleView = itemView.findViewById(2131296569);
        itemView.setOnClickListener(new ClickHandler(4, this));
        // Integer division: a RecyclerView measured at 800 px gives 100 px rows, so eight rows
        // fill it. Before measurement, the height is 0.
        itemView.getLayoutParams().height = recyclerView.getMeasuredHeight() / 8;
    }
}
