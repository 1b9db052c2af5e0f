/*
 * Wraps the single holder of a remove animation; clearHolder nulls it only for the same instance,
 * and the holder accessors are final, so subclasses can change toString but not them.
 */
package app.layout.animation;

import app.layout.ViewHolder;

/**
 * A ItemAnimationInfo used for removing.
 */
public class RemoveAnimationInfo extends ItemAnimationInfo {

    public ViewHolder holder;

    public RemoveAnimationInfo(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void clearHolder(ViewHolder viewHolder) {
        if (this.holder == viewHolder) {
            this.holder = null;
        }
    }

    @Override
    public final ViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public String toString() {
        return "RemoveAnimationInfo{" +
                "holder=" + this.holder +
                '}';
    }
}
