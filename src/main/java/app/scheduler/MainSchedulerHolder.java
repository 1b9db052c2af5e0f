package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

/**
 * Holds the single HandlerScheduler bound to the main Looper.
 */
public abstract class MainSchedulerHolder {

    public static final HandlerScheduler MAIN;

    static {
        Looper mainLooper = Looper.getMainLooper();
        // Scheduling through this handler always runs tasks on the main thread, and
        // HandlerScheduler marks its messages asynchronous.
        HandlerScheduler handlerScheduler = new HandlerScheduler(
                new Handler(mainLooper));
        MAIN = handlerScheduler;
        // Reading the field makes sure SchedulerHolder is initialized. It reads MAIN back, so
        // MAIN is set first.
        Scheduler scheduler = SchedulerHolder.scheduler;
    }
}
