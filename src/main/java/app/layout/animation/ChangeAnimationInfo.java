/*
 * Holds the old and new holders of a change animation together with its start and end coordinates.
 * clearHolder releases either holder independently and zeroes all four coordinates once both are
 * gone. getHolder prefers the old holder, falls back to the new one, and returns null when both
 * are cleared.
 */
package app.layout.animation;

import app.layout.ViewHolder;

/**
 * A ItemAnimationInfo used for change.
 */
public final class ChangeAnimationInfo extends ItemAnimationInfo {

    public ViewHolder oldHolder;
    public ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    @Override
    public void clearHolder(ViewHolder viewHolder) {
        if (this.oldHolder == viewHolder) {
            this.oldHolder = null;
        }
        if (this.newHolder == viewHolder) {
            this.newHolder = null;
        }
        if (this.oldHolder == null && this.newHolder == null) {
            this.fromX = 0;
            this.fromY = 0;
            this.toX = 0;
            this.toY = 0;
        }
    }

    @Override
    public ViewHolder getHolder() {
        return this.oldHolder == null ? this.newHolder : this.oldHolder;
    }

    @Override
    public String toString() {
        return "ChangeInfo{" +
                ", oldHolder=" + this.oldHolder +
                ", newHolder=" + this.newHolder +
                ", fromX=" + this.fromX +
                ", fromY=" + this.fromY +
                ", toX=" + this.toX +
                ", toY=" + this.toY +
                '}';
    }
}
