/*
 * Holds a required value and two scheduler suppliers, and tracks SafeObserver instances in a
 * CompositeDisposable. addDisposable and removeDisposable change the set's membership, and cancel
 * disposes every current member. copy builds a new task with the same value and schedulers but an
 * empty set, so cancelling one task leaves the other's observers alone.
 */
package app.rx;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public final class ScheduledTaskImpl implements ScheduledTask {
    public final Object value;
    public final SchedulerSupplier performScheduler;
    public final SchedulerSupplier notifyScheduler;
    public final CompositeDisposable disposables;

    public ScheduledTaskImpl(
            final Object x,
            final SchedulerSupplier schedulerToPerformOn,
            final SchedulerSupplier schedulerToNotifyOn) {
        // All three arguments are required; a null throws before any field is set.
        Intrinsics.checkNotNullParameter(x, "x");
        Intrinsics.checkNotNullParameter(schedulerToPerformOn, "schedulerToPerformOn");
        Intrinsics.checkNotNullParameter(schedulerToNotifyOn, "schedulerToNotifyOn");

        value = x;
        performScheduler = schedulerToPerformOn;
        notifyScheduler = schedulerToNotifyOn;
        disposables = new CompositeDisposable();
    }

    @Override
    public final void removeDisposable(final SafeObserver observer) {
        // delete drops the observer from the set without disposing it.
        disposables.delete(observer);
    }

    @Override
    public final void addDisposable(final SafeObserver disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");

        disposables.add(disposable);
    }

    @Override
    public final SchedulerSupplier getPerformScheduler() {
        return performScheduler;
    }

    @Override
    public final void cancel() {
        // Disposes the current members without marking the group itself as disposed
        disposables.clear();
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final ScheduledTask copy() {
        // The copy shares the value and both suppliers by reference.
        return new ScheduledTaskImpl(value, performScheduler, notifyScheduler);
    }

    @Override
    public final SchedulerSupplier getNotifyScheduler() {
        return notifyScheduler;
    }
}
