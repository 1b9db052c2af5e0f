/*
 * AbstractSingle.subscribe uses this as a doOnDispose action with kind 0, so disposing the
 * subscription unregisters the SingleSafeObserver from the ScheduledTask that tracks it.
 */
package app.rx;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Action that removes observer from context when it runs. Kind 0 expects a SingleSafeObserver and
 * every other kind expects any SafeObserver.
 */
public final class DisposeRunnable implements Action {
    public final int kind;
    public final ScheduledTask context;
    public final SafeObserver observer;

    public DisposeRunnable(ScheduledTask context, SafeObserver observer, int kind) {
        this.kind = kind;
        this.context = context;
        this.observer = observer;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                ScheduledTask context = this.context;
                // For kind 0 the cast fails with ClassCastException, before removeDisposable runs,
                // if the observer is some other SafeObserver.
                SingleSafeObserver autoReleaseObserver = (SingleSafeObserver) this.observer;

                // A null context or observer is only detected here, when the action runs, not at
                // construction.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(autoReleaseObserver, "$autoReleaseObserver");
                context.removeDisposable(autoReleaseObserver);
                break;
            }

            default: {
                ScheduledTask context = this.context;
                SafeObserver autoReleaseObserver = this.observer;

                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(autoReleaseObserver, "$autoReleaseObserver");
                context.removeDisposable(autoReleaseObserver);
                break;
            }
        }
    }

}
