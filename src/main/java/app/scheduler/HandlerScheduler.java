/*
 * Runs tasks on the thread of the given Android Handler's Looper. schedule wraps each Runnable in
 * a ScheduledRunnable, posts it as an asynchronous Message and returns the wrapper, so the caller
 * can remove it before it runs. createWorker hands out HandlerWorker instances on the same
 * handler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import rx.Scheduler;
import rx.Worker;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
        this.async = true;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    public Disposable schedule(Runnable run, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is computed from zero, so the message is queued with no delay whatever unit is
        // passed.
        handler.sendMessageDelayed(message, unit.toMillis(0L));

        return scheduled;
    }
}
