/*
 * Records the single holder of an add animation; clearHolder forgets it only when passed the same
 * instance, after which getHolder returns null.
 */
package app.layout.animation;

import app.layout.ViewHolder;

/**
 * A ItemAnimationInfo used for adding.
 */
public final class AddAnimationInfo extends ItemAnimationInfo {

    public ViewHolder holder;

    @Override
    public void clearHolder(ViewHolder viewHolder) {
        if (this.holder == viewHolder) {
            this.holder = null;
        }
    }

    @Override
    public ViewHolder getHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return "AddAnimationInfo{" +
                "holder=" + this.holder +
                '}';
    }
}
