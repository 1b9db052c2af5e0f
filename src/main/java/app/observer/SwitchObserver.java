/*
 * Forwards onNext and onError to a downstream SingleObserver unchanged, while each onSubscribe
 * passes the new disposable to DisposableHelper.replace on an AtomicReference supplied by the
 * creator, who can then reach the upstream through it.
 */
package app.observer;

import reactive.SingleObserver;
import helper.DisposableHelper;
import app.disposable.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchObserver implements SingleObserver {
    /**
     * Selects a switch branch in each method, but both branches of every method make identical
     * calls, so its value does not change behavior.
     */
    public final int kind;
    public final SingleObserver downstream;
    public final AtomicReference reference;

    public SwitchObserver(AtomicReference reference, SingleObserver downstream, int kind) {
        this.kind = kind;
        this.downstream = downstream;
        this.reference = reference;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 0:
                DisposableHelper.replace(this.reference, disposable);
                return;
            default:
                DisposableHelper.replace(this.reference, disposable);
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                this.downstream.onError(th);
                return;
            default:
                this.downstream.onError(th);
                return;
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                this.downstream.onNext(obj);
                return;
            default:
                this.downstream.onNext(obj);
                return;
        }
    }
}
