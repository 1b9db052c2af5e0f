/*
 * Tracks item animations in three collections: removals waiting to run, holders whose add
 * animations were started, and removal batches posted to run later on a view. Subclasses supply
 * the per-kind animation, matching and dispatch methods, while this class does the bookkeeping of
 * queuing, draining, ending and cancelling. runPendingRemovals moves the queue either into an
 * immediate loop or into a scheduled batch. The end methods walk their lists from the back so
 * removal by index stays valid, and the ItemAnimator is told when animations start and finish.
 */
package app.layout.animation;

import app.layout.ViewHolder;

import app.view.AnimatorStarter;

import app.view.ViewAnimators;

import app.animator.ItemAnimator;

import app.tasks.RunnableTask;

import app.binding.LanguageItemBinding;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps pending and running item animations and reports their start and end to an ItemAnimator.
 */
public abstract class BaseItemAnimator {

    /**
     * Created lazily from a fresh ValueAnimator's interpolator on the first add and then shared by
     * every instance.
     */
    public static TimeInterpolator defaultInterpolator;

    public final ItemAnimator itemAnimator;
    public final ArrayList<ItemAnimationInfo> pendingRemovals;
    /**
     * Holders registered by addPendingAddition; cancelAnimations cancels the view animation of
     * each one.
     */
    public final ArrayList<ViewHolder> animatingHolders;
    // groups of infos whose processing was posted with a delay
    public final ArrayList<List<ItemAnimationInfo>> scheduledRemovals;

    public abstract void animateAddImpl(ItemAnimationInfo info, ViewHolder holder);

    public abstract void animateMoveImpl(ItemAnimationInfo info, ViewHolder holder);

    public abstract void animateRemoveImpl(ItemAnimationInfo info, ViewHolder holder);

    public abstract void dispatchRemoveFinished(ItemAnimationInfo info, ViewHolder holder);

    public abstract void dispatchRemoveStarting(ItemAnimationInfo info, ViewHolder holder);

    public abstract boolean endRemoveIfMatches(ItemAnimationInfo info, ViewHolder holder);

    public abstract void runPendingRemoval(ItemAnimationInfo info);

    public BaseItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;

        this.pendingRemovals = new ArrayList<>();
        this.animatingHolders = new ArrayList<>();
        this.scheduledRemovals = new ArrayList<>();
    }

    /**
     * Walks animatingHolders backward and cancels each item view's animator; this method does not
     * itself clear the list.
     */
    public final void cancelAnimations() {
        ArrayList<ViewHolder> holders = this.animatingHolders;
        for (int i = holders.size() - 1; i >= 0; i--) {
            ViewAnimators.animate(holders.get(i).itemView).cancel();
        }
    }

    public final void ensureItemAnimator() {
        // The only effect is a NullPointerException when itemAnimator is null.
        this.itemAnimator.getClass();
    }

    /**
     * Ends the scheduled animations of the given holder, or of all holders when it is null.
     */
    public final void endChangeAnimation(ViewHolder holder) {
        // A null holder means every info: each group's matches are ended and then the group is
        // cleared. For a specific holder only the matching infos are removed. Iterating from the
        // end keeps the indices of unvisited entries valid during removal.
        ArrayList<List<ItemAnimationInfo>> groups = this.scheduledRemovals;
        for (int i = groups.size() - 1; i >= 0; i--) {
            List<ItemAnimationInfo> infoList = groups.get(i);
            for (int j = infoList.size() - 1; j >= 0; j--) {
                ItemAnimationInfo info = infoList.get(j);
                if (endRemoveIfMatches(info, holder)) {
                    if (holder != null) {
                        infoList.remove(j);
                    }
                }
            }
            if (holder == null) {
                infoList.clear();
            }
            // Drops an emptied group so hasPendingAnimations stops counting it; remove here
            // matches the list by object.
            if (infoList.isEmpty()) {
                groups.remove(infoList);
            }
        }
    }

    public final void endRemoveAnimation(ViewHolder holder) {
        ArrayList<ItemAnimationInfo> infos = this.pendingRemovals;
        for (int i = infos.size() - 1; i >= 0; i--) {
            ItemAnimationInfo info = infos.get(i);
            // Removes by index only when a specific holder matched; for null, each matching info
            // is ended and the whole list is cleared after the loop.
            if (endRemoveIfMatches(info, holder) && holder != null) {
                infos.remove(i);
            }
        }
        if (holder == null) {
            infos.clear();
        }
    }

    public final void addPendingRemoval(ItemAnimationInfo info) {
        this.pendingRemovals.add(info);
    }

    public final boolean hasPendingRemovals() {
        return !this.pendingRemovals.isEmpty();
    }

    /**
     * True while any of the three collections holds something, so a holder left in
     * animatingHolders keeps this true.
     */
    public final boolean hasPendingAnimations() {
        return !this.pendingRemovals.isEmpty() || !this.animatingHolders.isEmpty() || !this.scheduledRemovals.isEmpty();
    }

    /**
     * Puts the shared interpolator on the holder's view animator before telling the ItemAnimator
     * the animation has started.
     */
    public final void startAddAnimation(ViewHolder holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        this.itemAnimator.dispatchAnimationStarted(holder);
    }

    /**
     * Copies the queue and clears it first, so removals queued while the batch runs go into a
     * fresh queue. When noAnimation is true the batch is stored in scheduledRemovals and a task is
     * posted on the first info's item view after delay milliseconds; this needs at least one
     * pending removal whose holder is non-null. Otherwise each info runs now and the copy is
     * discarded.
     */
    public final void runPendingRemovals(boolean noAnimation, long delay) {
        // also truncates pending removals
        final ArrayList<ItemAnimationInfo> batch = new ArrayList<>(this.pendingRemovals);
        this.pendingRemovals.clear();
        if (noAnimation) {
            this.scheduledRemovals.add(batch);
            View delayedView = batch.get(0).getHolder().itemView;
            Runnable removeAnimatorRunner = new RunnableTask(this, batch, 6, false);
            delayedView.postOnAnimationDelayed(removeAnimatorRunner, delay);
        } else {
            for (ItemAnimationInfo info : batch) {
                runPendingRemoval(info);
            }
            batch.clear();
        }
    }

    /**
     * Posts a binding that carries this animator, the info, the holder and the starter, then
     * records the holder in animatingHolders and starts the starter. A null holder throws
     * IllegalStateException.
     */
    public final void addPendingAddition(ItemAnimationInfo info, ViewHolder viewHolder, AnimatorStarter animatorStarter) {
        LanguageItemBinding listenerStarter = new LanguageItemBinding(4, false);
        listenerStarter.primary = this;
        listenerStarter.context = info;
        listenerStarter.items = viewHolder;
        listenerStarter.cache = animatorStarter;
        animatorStarter.post(listenerStarter);
        if (viewHolder == null) {
            throw new IllegalStateException("item is null");
        }
        this.animatingHolders.add(viewHolder);
        animatorStarter.start();
    }
}
