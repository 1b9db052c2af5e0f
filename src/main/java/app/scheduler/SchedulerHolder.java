/*
 * Holds the scheduler obtained once, at class initialization, from MainSchedulerCallable. A null
 * result becomes a NullPointerException, and any failure goes through ExceptionHelper.wrapOrThrow,
 * so initialization of the class fails.
 */
package app.scheduler;

import rx.Scheduler;
import rxutil.ExceptionHelper;

public abstract class SchedulerHolder {

    public static final Scheduler scheduler;

    static {
        MainSchedulerCallable mainSchedulerCallable = new MainSchedulerCallable();
        Scheduler result;
        try {
            result = (Scheduler) mainSchedulerCallable.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }

        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
        scheduler = result;
    }

}
