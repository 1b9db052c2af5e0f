/*
 * Holds one letter-form row's root and its four views, fixed at construction, so an adapter's
 * holder can fill the glyph and the three text lines directly. getItemView returns the
 * ConstraintLayout root as the row view.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;
import ltd.kran.dict.ui.widget.AlphabetTextView;
import ltd.kran.dict.ui.widget.TextView;

/**
 * One form row of the letter screen (layout 0x7f0c0043): glyph, form label, sample and its
 * Chinese.
 */
public final class ItemLetterFormBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    /**
     * The glyph is an AlphabetTextView while the other three are the app's TextView, so a holder
     * sets each through its own type.
     */
    public final AlphabetTextView alphabet;
    public final TextView typeText;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ItemLetterFormBinding(ConstraintLayout root, AlphabetTextView alphabet, TextView typeText, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.alphabet = alphabet;
        this.typeText = typeText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
