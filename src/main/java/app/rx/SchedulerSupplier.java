package app.rx;

import reactive.Scheduler;

/**
 * Gives a task its Scheduler through a call to get().
 */
public interface SchedulerSupplier {
    Scheduler get();
}
