/*
 * SingleObserver that stores its upstream Disposable in itself, as an AtomicReference, and routes
 * events to three consumers. onSubscribe stores the upstream and runs onSubscribe2. Whichever of
 * onSuccess or onError comes first swaps in DISPOSED, so at most one terminal event reaches a
 * consumer; dispose uses the same marker. Exceptions thrown by consumers go to
 * ContextHelper.onError unless throwIfFatal rethrows them.
 */
package app.rx;

import app.runtime.Intrinsics;
import app.util.ContextHelper;
import app.disposable.Disposable;
import app.reactive.SingleObserver;
import errors.CompositeException;
import app.reactive.functions.Consumer;
import app.reactive.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackSingleObserver extends AtomicReference<Disposable> implements SingleObserver, Disposable {
    public final Consumer onSuccess;
    public final Consumer onError;
    public final Consumer onSubscribe2;

    public CallbackSingleObserver(CallbackConsumer onSuccess, CallbackConsumer onError, ActionConsumer onSubscribe2) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onSubscribe2 = onSubscribe2;
    }

    @Override
    public void onSuccess(Object value) {
        Intrinsics.checkNotNullParameter(value, "t");
        // A success that arrives after disposal or a terminal event is dropped silently, unlike a
        // late error below.
        if (get() != DisposableHelper.DISPOSED) {
            // The observer is marked terminal before calling out, so a re-entrant event or dispose
            // already sees DISPOSED.
            this.lazySet(DisposableHelper.DISPOSED);
            try {
                onSuccess.accept(value);
            } catch (Throwable th) {
                ContextHelper.throwIfFatal(th);
                ContextHelper.onError(th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "t");
        // A late error is still passed to the global handler rather than lost.
        if (get() == DisposableHelper.DISPOSED) {
            ContextHelper.onError(th);
            return;
        }

        this.lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(th);
        } catch (Throwable innerThrowable) {
            ContextHelper.throwIfFatal(innerThrowable);
            // The original error and the callback's own failure are both kept in one
            // CompositeException.
            ContextHelper.onError(new CompositeException(th, innerThrowable));
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        // onSubscribe2 runs only when setOnce stores this upstream. If it throws, the upstream is
        // disposed and the failure is routed through onError.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                onSubscribe2.accept(this);
            } catch (Throwable t) {
                ContextHelper.throwIfFatal(t);
                disposable.dispose();
                onError(t);
            }
        }
    }
}
