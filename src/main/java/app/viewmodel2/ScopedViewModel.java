/*
 * Makes a ViewModel usable wherever a ScheduledTask is expected, by forwarding every ScheduledTask
 * method to the context passed in. Because onCleared cancels that context, work started through
 * the view model is tied to the view model's lifetime.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.rx.SafeObserver;
import app.rx.ScheduledTask;
import app.rx.SchedulerSupplier;
import kotlin.jvm.internal.Intrinsics;

/**
 * Allows for use of ViewModel as a ScheduledTask
 */
public class ScopedViewModel extends ViewModel implements ScheduledTask {

    /**
     * The context that receives every call; copy returns the context's copy, not a new view model.
     */
    public final ScheduledTask scope;

    public ScopedViewModel(ScheduledTask ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        scope = ctx;
    }

    @Override
    public final void addDisposable(SafeObserver subscription) {
        scope.addDisposable(subscription);
    }

    @Override
    public final void removeDisposable(SafeObserver disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        scope.removeDisposable(disposable);
    }

    @Override
    public final SchedulerSupplier getPerformScheduler() {
        return scope.getPerformScheduler();
    }

    @Override
    public final void cancel() {
        scope.cancel();
    }

    @Override
    public final Object getValue() {
        return scope.getValue();
    }

    @Override
    public final ScheduledTask copy() {
        return scope.copy();
    }

    @Override
    public final SchedulerSupplier getNotifyScheduler() {
        return scope.getNotifyScheduler();
    }

    /**
     * The ViewModel framework calls this when the view model is discarded.
     */
    @Override
    public final void onCleared() {
        cancel();
    }
}
