/*
 * Consumer that only null-checks the Disposable it receives and then runs a stored Function0.
 * CallbackSingleObserver takes one as its onSubscribe hook.
 */
package app.rx;

import app.functions.Function0;
import app.runtime.Intrinsics;
import app.disposable.Disposable;
import app.reactive.functions.Consumer;

public final class ActionConsumer implements Consumer {
    public final int kind;
    public final Function0 action;

    public ActionConsumer(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void accept(Object obj) {
        // Both branches behave the same, so any kind value gives the same result.
        switch (this.kind) {
            case 0: {
                Disposable p0 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(p0, "it");
                action.invoke();
                break;
            }

            default : {
                Disposable p0 = (Disposable) obj;
                Intrinsics.checkNotNullParameter(p0, "it");
                action.invoke();
                break;
            }
        }
    }
}
