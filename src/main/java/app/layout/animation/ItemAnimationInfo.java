package app.layout.animation;

import app.layout.ViewHolder;

/**
 * The class that contains infomation of an item animation.
 */
public abstract class ItemAnimationInfo {
    /**
     * Drops the reference if it is the given holder; otherwise has no effect.
     */
    public abstract void clearHolder(ViewHolder holder);

    /**
     * May return null after clearHolder.
     */
    public abstract ViewHolder getHolder();
}
