/*
 * Snapshot of one list item's selection context: its tracker and holder, four two-bit edge states
 * unpacked from a flags word, and the container layout's size with its reciprocals.
 */
package selection;

import app.layout.ViewHolder;

import util.ContextHelper;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLayoutInfo {
    public final boolean selectable;
    public SelectionManager tracker;
    public ViewHolder holder;

    public int width;
    public final int height;
    public int offsetX;
    public int offsetY;

    public float progress;
    public int pageIndex;
    public int lastIndex;
    public float invWidth;
    public float invHeight;

    public int leftState;
    public int topState;
    public int rightState;
    public int bottomState;

    public ConstraintLayout layout;

    public ItemLayoutInfo(SelectionManager tracker, ViewHolder holder, int flags, boolean selectable) {
        this.tracker = tracker;
        this.holder = holder;
        // Each edge takes two bits at a six-bit stride: left bits 0-1, top 6-7, right 12-13,
        // bottom 18-19; flags 0x41 gives left 1 and top 1.
        this.leftState = flags & 0x3;
        this.topState = (flags >>> 6) & 0x3;
        this.rightState = (flags >>> 12) & 0x3;
        this.bottomState = (flags >>> 18) & 0x3;
        this.selectable = selectable;
        ConstraintLayout layout = ContextHelper.containerOf(holder);
        this.layout = layout;
        this.width = layout.getWidth();
        this.height = layout.getHeight();
        // A zero size yields 0 instead of infinity; a width of 200 gives 0.005.
        this.invWidth = this.width != 0 ? 1.0F / this.width : 0.0F;
        this.invHeight = this.height != 0 ? 1.0F / this.height : 0.0F;
    }
}
