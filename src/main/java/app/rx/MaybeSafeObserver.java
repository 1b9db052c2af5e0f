/*
 * Adapts SafeObserver to a MaybeObserver. onSubscribe and onError reach the downstream through
 * DelegatingFunction kinds 0 and 1, while onSuccess and onComplete are handled here. Each
 * completion first claims and runs the pending action, then uses the DISPOSED marker so the
 * downstream sees at most one terminal event.
 */
package app.rx;

import runtime.Intrinsics;

import helpers.ContextHelper;

import functions.Function1;

import observers.MaybeTaskObserver;

import reactive.MaybeObserver;

import disposal.DisposableHelper;

public final class MaybeSafeObserver extends SafeObserver implements MaybeObserver {
    public final MaybeObserver downstream;

    public MaybeSafeObserver(final DelegatingFunction action, final MaybeTaskObserver downstream) {
        super(
                action,
                new DelegatingFunction(1, downstream, MaybeObserver.class, "onSubscribe", "onSubscribe(Lio/reactivex/rxjava3/disposables/Disposable;)V", 0),
                new DelegatingFunction(1, downstream, MaybeObserver.class, "onError", "onError(Ljava/lang/Throwable;)V", 1));
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        final MaybeObserver observer = downstream;
        // getAndSet(null) lets only one terminal path, or dispose, run the action.
        final Function1 cleanup = (Function1) pendingAction.getAndSet(null);
        if (null != cleanup) {
            cleanup.invoke(this);
        }

        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                observer.onComplete();
            } catch (Throwable e) {
                // A throw from the downstream's onComplete is logged and reported through
                // ContextHelper rather than rethrown.
                ContextHelper.logError(e);
                ContextHelper.reportError(e);
            }
        }
    }

    @Override
    public final void onSuccess(final Object t) {
        Intrinsics.checkNotNullParameter(t, "t");

        // A success ends the Maybe as onComplete does: cleanup first, then at most one onSuccess.
        final Function1 cleanup = (Function1) pendingAction.getAndSet(null);
        if (null != cleanup) {
            cleanup.invoke(this);
        }
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            downstream.onSuccess(t);
        }
    }
}
