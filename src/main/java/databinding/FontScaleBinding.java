/*
 * Holds the font-size screen's root and its four child views so the screen and its activity can
 * reach them directly, and hands out the root LinearLayout as the item view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.listener.ItemViewProvider;
import androidx.appcompat.widget.AppCompatTextView;
import ltd.kran.dict.ui.widget.FontScaleView;

/**
 * Views of the font-size screen: the slider and three preview labels.
 */
public final class FontScaleBinding implements ItemViewProvider {
    public final LinearLayout root;
    /**
     * The slider that reports each tick it moves to as a text size in sp, which the activity
     * applies to the three labels below.
     */
    public final FontScaleView scaleController;
    public final AppCompatTextView leftLabelView;
    public final AppCompatTextView centerLabelView;
    public final AppCompatTextView rightLabelView;

    public FontScaleBinding(LinearLayout root, FontScaleView scaleController, AppCompatTextView leftLabelView,
            AppCompatTextView centerLabelView, AppCompatTextView rightLabelView) {
        this.root = root;
        this.scaleController = scaleController;
        this.leftLabelView = leftLabelView;
        this.centerLabelView = centerLabelView;
        this.rightLabelView = rightLabelView;
    }

    /**
     * Hands out the root rather than a child, so whatever takes an ItemViewProvider gets the whole
     * layout.
     */
    @Override
    public View getItemView() {
        return root;
    }
}
