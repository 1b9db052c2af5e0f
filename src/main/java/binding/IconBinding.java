package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;
import ltd.kran.dict.ui.widget.TextView;

/**
 * Header row of the letter screen (layout 0x7f0c0044): the letter and its speaker.
 */
public final class IconBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final AppCompatImageView configOption;

    public IconBinding(ConstraintLayout root, TextView titleText, AppCompatImageView configOption) {
        this.root = root;
        this.titleText = titleText;
        this.configOption = configOption;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
