/*
 * ScheduledTask that forwards every call to the delegate field, which must be set before any
 * method is used. Each method checks delegate first and throws IllegalArgumentException when it is
 * null, so the failure appears at the forwarding call. delegate is public and mutable, so
 * assigning a new one redirects all later calls.
 */
package app.rx;

import app.runtime.Intrinsics;

public final class DelegatingScheduledTask implements ScheduledTask {
    public ScheduledTask delegate;

    @Override
    public void addDisposable(SafeObserver disposable) {
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        delegate.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(SafeObserver disposable) {
        // Only removeDisposable null-checks its argument, so a null disposable fails here even
        // with a delegate set, while addDisposable passes null through.
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        delegate.removeDisposable(disposable);
    }

    @Override
    public SchedulerSupplier getPerformScheduler() {
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return delegate.getPerformScheduler();
    }

    @Override
    public void cancel() {
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        delegate.cancel();
    }

    @Override
    public Object getValue() {
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return delegate.getValue();
    }

    @Override
    public ScheduledTask copy() {
        // The result is the delegate's copy, not a new DelegatingScheduledTask that wraps it.
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return delegate.copy();
    }

    @Override
    public SchedulerSupplier getNotifyScheduler() {
        if (delegate == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return delegate.getNotifyScheduler();
    }
}
