/*
 * Consumer adapter that forwards each accepted value to a stored Function1. Kinds 0 and 2 pass any
 * non-null value unchanged. Kind 1 and every other kind cast the value to Throwable first, which
 * suits error callbacks. CallbackSingleObserver receives these as its onSuccess and onError
 * consumers.
 */
package app.rx;

import app.functions.Function1;
import app.runtime.Intrinsics;
import app.reactive.functions.Consumer;

public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    public CallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object t) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                Intrinsics.checkNotNullParameter(t, "t");
                function1.invoke(t);
                break;
            }
            case 1: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The cast runs before the callback, so a value that is not a Throwable fails with
                // ClassCastException and the callback never sees it.
                Intrinsics.checkNotNullParameter((Throwable) t, "t");
                function1.invoke((Throwable) t);
                break;
            }
            case 2: {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                Intrinsics.checkNotNullParameter(t, "t");
                function1.invoke(t);
                break;
            }

            default : {
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                Intrinsics.checkNotNullParameter((Throwable) t, "t");
                function1.invoke((Throwable) t);
                break;
            }
        }
    }
}
