/*
 * Adapts SafeObserver to a SingleObserver, forwarding onSubscribe and onError through
 * DelegatingFunction kinds 2 and 3.
 */
package app.rx;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleObserver;

public final class SingleSafeObserver extends SafeObserver implements SingleObserver {
    public final SingleObserver downstream;

    public SingleSafeObserver(final DelegatingFunction action, final SingleObserver downstream) {
        super(
                action,
                new DelegatingFunction(1, downstream, SingleObserver.class, "onSubscribe", "onSubscribe(Lio/reactivex/rxjava3/disposables/Disposable;)V", 2),
                new DelegatingFunction(1, downstream, SingleObserver.class, "onError", "onError(Ljava/lang/Throwable;)V", 3));
        this.downstream = downstream;
    }

    @Override
    public final void onSuccess(final Object t) {
        Intrinsics.checkNotNullParameter(t, "t");

        // ActionMapper mode 0 calls downstream.onSuccess(t). A success therefore runs the pending
        // action first and reaches the downstream only if the observer was not yet disposed.
        disposeWithAction(new ActionMapper(this, t, 0));
    }
}
