/*
 * Wraps an observer so that it only sees values that were marked pending, as OwnerAwareLiveData
 * does in setValue.
 */
package app.viewmodel2;

import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleShotObserver implements Observer {
    public final Observer delegate;
    public final AtomicBoolean pending;

    public SingleShotObserver(Observer delegate) {
        this.delegate = delegate;
        pending = new AtomicBoolean(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        // Atomically clears the flag, so a repeated dispatch of the same value is dropped.
        if (pending.compareAndSet(true, false)) {
            delegate.onChanged(value);
        }
    }
}
