/*
 * Sits between an upstream source and a downstream Observer, forwarding values and terminal
 * signals while running one callback on subscription and another on disposal. The upstream field
 * doubles as state: once it holds the DISPOSED sentinel, terminal signals and dispose are ignored,
 * and a late error goes to ContextHelper.reportError instead of downstream.
 */
package app.observer;

import app.disposable.Disposable;
import util.ContextHelper;
import reactive.Observer;
import functions.Action;
import functions.Consumer2;
import helper.DisposableHelper;
import helper.ExceptionHelper;

public final class CallbackObserver implements Observer, Disposable {
    public final Observer downstream;
    public final Consumer2 onNextAction;
    public final Action onCompleteAction;
    public Disposable upstream;

    public CallbackObserver(Observer downstream, Consumer2 onNextAction, Action action) {
        this.downstream = downstream;
        this.onNextAction = onNextAction;
        this.onCompleteAction = action;
    }

    @Override
    public final void dispose() {
        Disposable disposable = this.upstream;
        // Swapping in the sentinel before running the action makes a second dispose a no-op; an
        // error from the action is logged and reported but does not stop the upstream from being
        // disposed.
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable != disposableHelper) {
            this.upstream = disposableHelper;
            try {
                this.onCompleteAction.run();
            } catch (Throwable th) {
                ContextHelper.logError(th);
                ContextHelper.reportError(th);
            }
            disposable.dispose();
        }
    }

    @Override
    public final void onComplete() {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable != disposableHelper) {
            this.upstream = disposableHelper;
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        Disposable disposable = this.upstream;
        DisposableHelper disposableHelper = DisposableHelper.DISPOSED;
        if (disposable == disposableHelper) {
            ContextHelper.reportError(th);
            return;
        }
        this.upstream = disposableHelper;
        this.downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        this.downstream.onNext(obj);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Observer downstream = this.downstream;
        try {
            // onNextAction receives the upstream disposable; if it throws, the upstream is
            // disposed, marked DISPOSED and the error handed to ExceptionHelper.error with the
            // downstream, so downstream.onSubscribe is never called.
            this.onNextAction.accept(disposable);
        } catch (Throwable th) {
            ContextHelper.logError(th);
            disposable.dispose();
            this.upstream = DisposableHelper.DISPOSED;
            ExceptionHelper.error(th, downstream);
            return;
        }
        if (DisposableHelper.compareAndSet(this.upstream, disposable)) {
            this.upstream = disposable;
            // Downstream receives this wrapper rather than the upstream, so its dispose runs
            // through the callback above.
            downstream.onSubscribe(this);
        }
    }
}
