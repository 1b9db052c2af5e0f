package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the cells of a grid (kind 0) or below the rows of a list (kind 1).
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int kind;

    public SpacingDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Eight density-independent pixels in device pixels, truncated. At density 2.75 that is
        // 22.
        int space = (int) (8 * view.getResources().getDisplayMetrics().density);
        if (this.kind == 0) {
            // Half a space on each side, so neighbouring cells end up a full space apart: 11 + 11
            // = 22.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            // Every kind other than 0 gets only a bottom gap of one full space.
            outRect.set(0, 0, 0, space);
        }
    }
}
