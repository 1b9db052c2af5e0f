/*
 * Supplies MainSchedulerHolder.MAIN, the main-thread HandlerScheduler, when called.
 */
package app.scheduler;

import java.util.concurrent.Callable;

public final class MainSchedulerCallable implements Callable {

    @Override
    public final Object call() {
        return MainSchedulerHolder.MAIN;
    }
}
