/*
 * Wraps a task posted to a Handler so it can be cancelled, and so its failures go to
 * Plugins.onError instead of the Looper thread.
 */
package app.scheduler;

import android.os.Handler;

import disposables.Disposable;
import rxplugins.Plugins;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable runnable;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override public void dispose() {
        // This only has an effect while the task is still queued.
        handler.removeCallbacks(this);
    }

    @Override public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            Plugins.onError(t);
        }
    }
}
