/*
 * Keeps the card of one lookup entry and its three text views, each set once in the constructor,
 * so a holder can write each line without searching the view tree. getItemView gives the card
 * itself as the row view the list places.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.ui.listener.ItemViewProvider;

/**
 * Views of one entry on the lookup screen: the word and two text lines.
 */
public final class TranslationItemBinding implements ItemViewProvider {
    public final CardView root;
    public final AppCompatTextView codeText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView extraText;

    public TranslationItemBinding(CardView root, AppCompatTextView codeText, AppCompatTextView nameText, AppCompatTextView extraText) {
        this.root = root;
        this.codeText = codeText;
        this.nameText = nameText;
        this.extraText = extraText;
    }

    @Override
    public View getItemView() {
        return this.root;
    }
}
