/*
 * Yields an RxJava Scheduler each time get() is called.
 */
package app.rx;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerSupplier {
    Scheduler get();
}
