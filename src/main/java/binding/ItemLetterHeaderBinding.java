/*
 * Keeps the letter header's root, title text and speaker image, set once in the constructor, so a
 * holder can show the letter and attach a handler to the speaker without searching the layout;
 * getItemView returns the root.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;
import ltd.kran.dict.ui.widget.TextView;

/**
 * Header row of the letter screen (layout 0x7f0c0044): the letter and its speaker.
 */
public final class ItemLetterHeaderBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final AppCompatImageView speaker;

    public ItemLetterHeaderBinding(ConstraintLayout root, TextView titleText, AppCompatImageView speaker) {
        this.root = root;
        this.titleText = titleText;
        this.speaker = speaker;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
