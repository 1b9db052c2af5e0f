package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.listener.ItemViewProvider;

/**
 * Binding of the home history header (view type 4): the row and its delete-all image.
 */
public final class ImageItemBinding implements ItemViewProvider {
    public final ConstraintLayout root;
    public final AppCompatImageView image;

    public ImageItemBinding(ConstraintLayout root, AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    /**
     * The row root is returned as the item view. The image is reachable only through its own
     * field.
     */
    @Override
    public View getItemView() {
        return this.root;
    }
}
