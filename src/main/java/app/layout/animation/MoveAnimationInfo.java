/*
 * Describes a move animation: one holder plus start and end coordinates fixed at construction.
 * Only the holder can change. clearHolder nulls it when passed the same instance, after which
 * getHolder returns null while the coordinates keep their constructed values.
 */
package app.layout.animation;

import app.layout.ViewHolder;

/**
 * A ItemAnimationInfo used for move.
 */
public final class MoveAnimationInfo extends ItemAnimationInfo {
    public final int toX;
    public final int toY;
    public final int moveFromX;
    public final int moveFromY;
    public ViewHolder holder;

    public MoveAnimationInfo(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.moveFromX = fromX;
        this.moveFromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void clearHolder(ViewHolder viewHolder) {
        if (this.holder == viewHolder) {
            this.holder = null;
        }
    }

    @Override
    public ViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public String toString() {
        return "MoveAnimationInfo{" +
                "holder=" + this.holder +
                ", fromX=" + this.moveFromX +
                ", fromY=" + this.moveFromY +
                ", toX=" + this.toX +
                ", toY=" + this.toY +
                '}';
    }
}
