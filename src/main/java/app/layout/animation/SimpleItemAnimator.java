/*
 * Supplies BaseItemAnimator's finish, start and match behaviour for remove entries, leaving the
 * animation methods and isRunning to subclasses.
 */
package app.layout.animation;

import app.layout.ViewHolder;

import app.animator.ItemAnimator;

/**
 * A BaseItemAnimator whose entries are RemoveAnimationInfo instances.
 */
public abstract class SimpleItemAnimator extends BaseItemAnimator {

    public SimpleItemAnimator(ItemAnimator itemAnimator) {
        super(itemAnimator);
    }

    @Override
    public final void dispatchRemoveFinished(ItemAnimationInfo info, ViewHolder holder) {
        ensureItemAnimator();
        this.itemAnimator.dispatchAnimationFinished(holder);
    }

    @Override
    public final void dispatchRemoveStarting(ItemAnimationInfo info, ViewHolder holder) {
        ensureItemAnimator();
        this.itemAnimator.getClass();
    }

    /**
     * Casts every info to RemoveAnimationInfo, so other info kinds throw ClassCastException. A
     * null holder matches any info that still has a holder; otherwise it must be the same
     * instance. On a match it animates the removal, reports it finished and clears the holder, so
     * a second call for the same info returns false.
     */
    @Override
    public final boolean endRemoveIfMatches(ItemAnimationInfo info, ViewHolder holder) {
        RemoveAnimationInfo removeInfo = (RemoveAnimationInfo) info;
        ViewHolder current = removeInfo.getHolder();
        if (current == null || (holder != null && current != holder)) {
            return false;
        }
        animateRemoveImpl(removeInfo, removeInfo.getHolder());
        ensureItemAnimator();
        itemAnimator.dispatchAnimationFinished(removeInfo.getHolder());
        removeInfo.clearHolder(removeInfo.getHolder());
        return true;
    }

    public abstract boolean isRunning(ViewHolder holder);
}
