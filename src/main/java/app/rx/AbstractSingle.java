package app.rx;

import app.functions.Function1;
import app.runtime.Intrinsics;
import app.util.ContextHelper;
import app.disposable.Disposable;
import app.reactive.Scheduler;
import app.reactive.Single;
import app.reactive.disposables.AtomicHolder;
import app.reactive.disposables.DisposableHelper;
import app.reactive.operators.ObserveOnTask;
import app.reactive.operators.ObserverSubscriber;
import app.reactive.operators.SubscribeTask;

import java.util.Objects;

/**
 * Base for Mappers that turn a context's value into a Single. subscribe runs that Single on the
 * context's schedulers.
 */
public abstract class AbstractSingle implements Mapper {
    public AbstractSingle() {
    }

    /**
     * Bit 4 of i replaces onSuccess with IgnoreConsumer. Errors are always ignored.
     */
    public static void subscribe(AbstractSingle source, final ScheduledTask context, Function1 onSuccess, int i) {
        EmptyAction onSubscribe2 = EmptyAction.INSTANCE;
        IgnoreConsumer onError = IgnoreConsumer.INSTANCE;

        if ((i & 4) != 0) {
            onSuccess = IgnoreConsumer.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        CallbackSingleObserver callbackSingleObserver = new CallbackSingleObserver(new CallbackConsumer(onSuccess, 0), new CallbackConsumer(onError, 1), new ActionConsumer(onSubscribe2, 0));
        SingleSafeObserver safeObserver = new SingleSafeObserver(new DelegatingFunction(1, context, ScheduledTask.class, "delete", "delete(Lltd/kran/rxcleanarch/DisposableAutoRelease;)V", 4), callbackSingleObserver);
        Single single = (Single) source.apply(context.getValue());
        // Work runs on the perform scheduler and results arrive on the notify scheduler. A null
        // from either supplier throws NullPointerException before anything is subscribed.
        Scheduler scheduler = context.getPerformScheduler().get();
        Objects.requireNonNull(scheduler, "scheduler is null");
        Scheduler scheduler2 = context.getNotifyScheduler().get();
        Objects.requireNonNull(scheduler2, "scheduler is null");

        DisposeRunnable disposeRunnable = new DisposeRunnable(context, safeObserver, 0);
        // Non-fatal failures while subscribing are rethrown wrapped in a NullPointerException.
        try {
            SubscribeTask subscribeSingle = new SubscribeTask(safeObserver, disposeRunnable);
            ObserveOnTask observeSingle = new ObserveOnTask(subscribeSingle, scheduler2);
            ObserverSubscriber subscriber = new ObserverSubscriber(observeSingle, single);

            // The subscriber is handed downstream before it is scheduled, so it can be disposed
            // before the scheduled subscription starts.
            observeSingle.onSubscribe(subscriber);
            Disposable disposable = scheduler.scheduleDirect(subscriber);
            AtomicHolder atomicHolder = subscriber.task;
            atomicHolder.getClass();

            // Storing the schedule's disposable in the subscriber means disposing the subscriber
            // also cancels pending scheduled work.
            DisposableHelper.replace(atomicHolder, disposable);
        } catch (NullPointerException e) {
            // NullPointerExceptions pass through unchanged. Fatal errors are rethrown by
            // throwIfFatal and are not wrapped.
            throw e;
        } catch (Throwable t) {
            ContextHelper.throwIfFatal(t);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(t);
            throw wrapped;
        }

        // This is reached only when subscribing did not throw, so a failed subscription never
        // registers safeObserver with the context.
        context.addDisposable(safeObserver);
    }
}
