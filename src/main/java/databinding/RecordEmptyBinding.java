/*
 * Holds the root and the message view of the empty search state, and hands out the root so the
 * whole block is shown as one item.
 */
package databinding;

import android.view.View;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Views of the empty search state.
 */
public final class RecordEmptyBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final TextView message;

    public RecordEmptyBinding(ConstraintLayout root, TextView message) {
        this.root = root;
        this.message = message;
    }

    @Override
    public View getItemView() {
        // Hands out the root, not the message, so the message stays inside its layout.
        return this.root;
    }
}
