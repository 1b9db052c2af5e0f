package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * A static page, bound only through its root: permissions (layout 0x7f0c008a, kind 1) and about (kind 2).
 */
public final class PermissionsBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    /**
     * Stored as given; nothing here limits it to the values named above.
     */
    public final int kind;

    public PermissionsBinding(ConstraintLayout root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public View getItemView() {
        return root;
    }
}
