package binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the language screen (layout 0x7f0c004d): the Chinese card first, the Uyghur card second.
 */
public final class LanguageSettingBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final CardView firstOption;
    public final CardView secondOption;

    /**
     * Both options are CardViews, so swapping these two arguments still compiles. The first card
     * must come first.
     */
    public LanguageSettingBinding(ConstraintLayout root, CardView firstOption, CardView secondOption) {
        this.root = root;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
