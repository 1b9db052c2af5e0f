/*
 * Base for wrapper observers that keep their upstream Disposable in the AtomicReference they
 * extend and a one-shot action in pendingAction. onError, disposeWithAction and dispose each take
 * that action with getAndSet(null) and run it with this observer, so it runs once however many of
 * them are hit. The DISPOSED marker then lets only the first terminal signal reach the downstream
 * consumers, and later errors go to RxJavaPlugins.
 */
package app.rx;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SafeObserver extends AtomicReference implements Disposable {
    public final Function1 onSubscribeConsumer;
    public final Function1 onErrorConsumer;
    /**
     * Holds the action until a terminal path claims it, and is null from then on.
     */
    public final AtomicReference pendingAction;

    public SafeObserver(
            final Function1 action,
            final Function1 onSubscribeConsumer,
            final Function1 onErrorConsumer) {
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onErrorConsumer = onErrorConsumer;
        pendingAction = new AtomicReference(action);
    }

    public final void onError(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");

        final Function1 action = (Function1) this.pendingAction.getAndSet(null);
        if (null != action) {
            action.invoke(this);
        }

        // An error that arrives after termination or disposal can't be delivered, so it goes to
        // the global RxJava error handler.
        if (this.get() == DisposableHelper.DISPOSED) {
            RxJavaPlugins.onError(t);
        } else {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.invoke(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing consumer is reported together with the original error; throwIfFatal
                // rethrows fatal throwables first.
                RxJavaPlugins.onError(new CompositeException(t, e));
            }
        }
    }

    public final void onSubscribe(final Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");

        // setOnce accepts only the first Disposable. A later one is disposed, and
        // onSubscribeConsumer is not called again.
        if (DisposableHelper.setOnce(this, d)) {
            onSubscribeConsumer.invoke(this);
        }
    }

    public final void disposeWithAction(final Function0 action) {
        final Function1 cleanup = (Function1) pendingAction.getAndSet(null);
        if (null != cleanup) {
            cleanup.invoke(this);
        }

        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                action.invoke();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);

        final Function1 action = (Function1) this.pendingAction.getAndSet(null);
        if (null != action) {
            action.invoke(this);
        }
    }
}
