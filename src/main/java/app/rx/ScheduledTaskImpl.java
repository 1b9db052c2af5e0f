package app.rx;

import runtime.Intrinsics;

import collections.ResourceSet;

import disposables.DisposableGroup;

/**
 * Holds a value, two schedulers and a group of observers that cancel() disposes.
 */
public final class ScheduledTaskImpl implements ScheduledTask {
    public final Object value;
    public final SchedulerSupplier performScheduler;
    public final SchedulerSupplier notifyScheduler;
    public final DisposableGroup disposables;

    public ScheduledTaskImpl(
            final Object x,
            final SchedulerSupplier schedulerToPerformOn,
            final SchedulerSupplier schedulerToNotifyOn) {
        // All three arguments are required, and a null throws before any field is set.
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(schedulerToPerformOn, "schedulerToPerformOn");
        Intrinsics.checkNotNullParameter(schedulerToNotifyOn, "schedulerToNotifyOn");

        value = x;
        performScheduler = schedulerToPerformOn;
        notifyScheduler = schedulerToNotifyOn;
        // Each instance starts with its own empty group.
        disposables = new DisposableGroup(0);
    }

    @Override
    public final void removeDisposable(final SafeObserver observer) {
        disposables.add(observer);
    }

    @Override
    public final void addDisposable(final SafeObserver disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");

        disposables.remove(disposable);
    }

    @Override
    public final SchedulerSupplier getPerformScheduler() {
        return performScheduler;
    }

    @Override
    public final void cancel() {
        // Disposes the current members without marking the group itself as disposed
        final DisposableGroup group = this.disposables;
        // This unlocked read lets an already-disposed group return early. It is checked again
        // under the lock.
        if (!group.disposed) {
            ResourceSet resources;
            synchronized (group) {
                if (group.disposed) {
                    return;
                }
                resources = (ResourceSet) group.resources;
                // Detaching the set under the lock means concurrent cancel calls dispose each
                // member only once.
                group.resources = null;
            }
            // Members are disposed outside the lock, so their dispose code never runs while the
            // group monitor is held.
            DisposableGroup.disposeAll(resources);
        }
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final ScheduledTask copy() {
        // The copy shares the value and schedulers but starts with an empty observer group.
        return new ScheduledTaskImpl(value, performScheduler, notifyScheduler);
    }

    @Override
    public final SchedulerSupplier getNotifyScheduler() {
        return notifyScheduler;
    }
}
