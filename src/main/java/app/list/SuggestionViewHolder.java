/*
 * Builds a suggestion row from four required child views and keeps the RecordListAdapter that taps
 * report to. The constructor builds the binding through the static bind helper, since the super
 * call must come first, then wires the click listener on the binding.
 */
package app.list;

import binding.ItemLetterFormBinding;

import app.ui.ClickHandler;
import app.ui.RecordListAdapter;

import viewbase.BaseItemHolder;

import alphabet.LetterEntry;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ltd.kran.dict.ui.widget.AlphabetTextView;
import ltd.kran.dict.ui.widget.TextView;

/**
 * Suggestion row holder; the alphabet view forwards taps through ClickHandler code 7, and
 * entry starts out null.
 */
public final class SuggestionViewHolder extends BaseItemHolder {
    public final RecordListAdapter callback;
    public LetterEntry entry;

    public SuggestionViewHolder(RecordListAdapter adapter, RecyclerView parent) {
        super(bind(parent));
        this.entry = null;
        this.callback = adapter;
        ((ItemLetterFormBinding) binding).alphabet.setOnClickListener(new ClickHandler(7, this));
    }

    /**
     * Looks up the alphabet, type, primary and secondary text views in that order and stops at the
     * first missing one.
     */
    static ItemLetterFormBinding bind(RecyclerView parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(2131492931, parent, false);
        // i always holds the id of the lookup in progress, so if the alphabet and type views exist
        // but the primary one does not, the exception names the third id.
        int i = 2131296569;
        AlphabetTextView alphabet = (AlphabetTextView) ViewBindings.findChildViewById(rootView, 2131296569);
        if (alphabet != null) {
            i = 2131296570;
            TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, 2131296570);
            if (typeText != null) {
                i = 2131296803;
                TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131296803);
                if (primaryText != null) {
                    i = 2131296849;
                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131296849);
                    if (secondaryText != null) {
                        return new ItemLetterFormBinding((ConstraintLayout) rootView, alphabet, typeText, primaryText, secondaryText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
