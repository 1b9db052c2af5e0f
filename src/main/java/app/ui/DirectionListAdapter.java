/*
 * RecyclerView adapter that lists Translator entries by name and sends row taps through
 * clickListener. onCreateViewHolder inflates a row, requires its name text, wraps the row in a
 * DirectionViewHolder and attaches a ClickDispatcher. onBindViewHolder later gives that holder the
 * translator and name for a position. The items list is stored by reference, not copied, so
 * changes made to it later show only after a notify call.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.binding.DirectionItemBinding;
import app.dict.storage.Translator;
import kotlin.jvm.functions.Function1;
import viewbase.BaseItemHolder;

public final class DirectionListAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Function1 clickListener;

    public DirectionListAdapter(List items, Function1 clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The translator is stored on the holder as well as displayed, so a reused holder always
        // matches the row it shows.
        DirectionViewHolder translatorHolder = (DirectionViewHolder) holder;
        // The cast requires every element of items to be a Translator.
        Translator translator = (Translator) this.items.get(position);
        translatorHolder.translator = translator;
        ((DirectionItemBinding) translatorHolder.binding).nameText.setText(translator.name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(2131492927, parent, false);
        // A row layout without the name text fails at creation, with the resource name in the
        // message.
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, 2131296445);
        if (nameText == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296445));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        DirectionItemBinding binding = new DirectionItemBinding(layout, nameText);
        BaseItemHolder viewHolder = new DirectionViewHolder(binding);
        // The click listener is set once when the holder is created, not on each bind, and it is
        // given the holder itself.
        viewHolder.getItemView().setOnClickListener(new ClickDispatcher(this, viewHolder, 1));
        return viewHolder;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return this.items.size();
    }
}
