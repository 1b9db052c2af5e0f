/*
 * Base for Mapper implementations whose apply turns a context value into an RxJava Single, plus a
 * static helper that runs such a source inside a ScheduledTask context. subscribe builds the
 * Single from context.getValue() and runs it on the context's perform scheduler. It delivers
 * results on the notify scheduler and registers the wrapping observer with the context. Disposing
 * the subscription removes that observer again through DisposeRunnable.
 */
package app.rx;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

public abstract class AbstractSingle implements Mapper {
    public AbstractSingle() {
    }

    /**
     * Bit 4 of mask replaces onSuccess with a no-op. Errors are always ignored.
     */
    public static void subscribe(AbstractSingle source, final ScheduledTask context, Function1 onSuccess, int mask) {
        if ((mask & 4) != 0) {
            onSuccess = it -> kotlin.Unit.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess::invoke, error -> { });
        SingleSafeObserver safeObserver = new SingleSafeObserver(new DelegatingFunction(1, context, ScheduledTask.class, "delete", "delete(Lltd/kran/rxcleanarch/DisposableAutoRelease;)V", 4), observer);
        Single single = (Single) source.apply(context.getValue());
        Scheduler performScheduler = context.getPerformScheduler().get();
        // Both schedulers are checked before anything subscribes, so a null supplier result throws
        // NullPointerException and the Single never starts.
        Objects.requireNonNull(performScheduler, "scheduler is null");
        Scheduler notifyScheduler = context.getNotifyScheduler().get();
        Objects.requireNonNull(notifyScheduler, "scheduler is null");

        // subscribeOn sets the thread for the source work and observeOn moves the callbacks to the
        // notify scheduler. doOnDispose unregisters safeObserver from context when the
        // subscription is disposed.
        single.subscribeOn(performScheduler)
                .observeOn(notifyScheduler)
                .doOnDispose(new DisposeRunnable(context, safeObserver, 0))
                .subscribe(safeObserver);

        context.addDisposable(safeObserver);
    }
}
