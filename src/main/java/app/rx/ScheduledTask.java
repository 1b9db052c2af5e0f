/*
 * Contract for a task that carries a value, supplies work and notify schedulers, tracks observers,
 * and can be cancelled or copied.
 */
package app.rx;

public interface ScheduledTask {
    void removeDisposable(final SafeObserver disposable);

    void addDisposable(final SafeObserver disposable);

    SchedulerSupplier getPerformScheduler();

    void cancel();

    Object getValue();

    ScheduledTask copy();

    SchedulerSupplier getNotifyScheduler();
}
