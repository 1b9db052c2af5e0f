/*
 * Adapts four callbacks to the Observer interface, keeping the upstream Disposable in its own
 * AtomicReference slot. The DISPOSED sentinel in that slot marks the observer as finished:
 * onComplete and onError set it before running their callback, so in a sequence of signals at most
 * one terminal callback runs and later signals are dropped or, for errors, reported.
 */
package app.observer;

import app.disposable.Disposable;
import util.ContextHelper;
import app.rx.ActionConsumer;
import app.rx.ActionRunnable;
import app.rx.CallbackConsumer;
import reactive.Observer;
import errors.CompositeException;
import functions.Action;
import functions.Consumer2;
import helper.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver extends AtomicReference implements Observer, Disposable {
    public final Consumer2 onNext;
    public final Consumer2 onError;
    public final Action onComplete;
    public final Consumer2 onSubscribe;

    public LambdaObserver(CallbackConsumer onNext, CallbackConsumer onError, ActionRunnable onComplete, ActionConsumer onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onComplete.run();
            } catch (Throwable th) {
                ContextHelper.logError(th);
                ContextHelper.reportError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() == DisposableHelper.DISPOSED) {
            ContextHelper.reportError(th);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onError.accept(th);
        } catch (Throwable th2) {
            ContextHelper.logError(th2);
            // If the error callback itself fails, both throwables are wrapped in a
            // CompositeException so neither is lost.
            ContextHelper.reportError(new CompositeException(th, th2));
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                this.onNext.accept(obj);
            } catch (Throwable th) {
                ContextHelper.logError(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only when setOnce returns true does the subscribe callback run; a failure there disposes
        // the new upstream and routes the error through onError.
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribe.accept(this);
            } catch (Throwable th) {
                ContextHelper.logError(th);
                disposable.dispose();
                onError(th);
            }
        }
    }
}
