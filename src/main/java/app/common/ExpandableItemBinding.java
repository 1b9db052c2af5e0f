/*
 * Holds the views of one expandable group row so an adapter's holder can fill them without looking
 * them up again. All fields are final and set once in the constructor, so a binding always refers
 * to the same views, and getItemView hands the outer FrameLayout to the list as the row.
 */
package app.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;
import ltd.kran.dict.ui.layout.adapter.widget.ExpandableItemIndicator;

/**
 * Views of a version row (layout 0x7f0c0054): the indicator, the name (text2) and the date (text3).
 */
public final class ExpandableItemBinding implements ItemViewProvider {
    public final FrameLayout root;
    public final ConstraintLayout container;
    public final ExpandableItemIndicator indicator;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final int kind;

    public ExpandableItemBinding(FrameLayout root, ConstraintLayout container, ExpandableItemIndicator indicator, AppCompatTextView text2,
            AppCompatTextView text3, int kind) {
        this.root = root;
        this.container = container;
        this.indicator = indicator;
        this.text2 = text2;
        this.text3 = text3;
        this.kind = kind;
    }

    /**
     * Returns root rather than container, so the list measures and recycles the outer frame that
     * wraps the whole row.
     */
    @Override
    public View getItemView() {
        return root;
    }
}
