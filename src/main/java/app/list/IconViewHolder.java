/*
 * Holds a header row built by the static bind helper, keeps the RecordListAdapter it reports to,
 * and forwards taps on the binding's speaker view through ClickHandler code 8 with this holder;
 * entry starts out null and is assigned from outside.
 */
package app.list;

import binding.ItemLetterHeaderBinding;

import app.ui.ClickHandler;
import app.ui.RecordListAdapter;

import viewbase.BaseItemHolder;

import alphabet.LetterEntry;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ltd.kran.dict.ui.widget.TextView;

public final class IconViewHolder extends BaseItemHolder {
    public final RecordListAdapter callback;
    public LetterEntry entry = null;

    public IconViewHolder(RecordListAdapter adapter, RecyclerView parent) {
        // bind is static because the binding must exist before the super call, which Java requires
        // to come first.
        super(bind(parent));
        this.callback = adapter;
        ((ItemLetterHeaderBinding) binding).speaker.setOnClickListener(new ClickHandler(8, this));
    }

    static ItemLetterHeaderBinding bind(RecyclerView parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131492932, parent, false);
        // i follows the id being looked up, so the exception names the first missing view: the
        // title id, or the second id once the title is found.
        int i = 2131296569;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296569);
        if (titleText != null) {
            i = 2131296756;
            AppCompatImageView configOption = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296756);
            if (configOption != null) {
                return new ItemLetterHeaderBinding((ConstraintLayout) rootView, titleText, configOption);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
