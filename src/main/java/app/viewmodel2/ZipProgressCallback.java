/*
 * Adapts zip progress to a callback that takes one number. Kind 0 passes on each ZipProgress's
 * progress value. Any other kind receives a Throwable and passes 101 instead. Both kinds
 * null-check their argument and return Unit.
 */
package app.viewmodel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import zip.ZipProgress;

public final class ZipProgressCallback extends Lambda implements Function1 {

    public final int kind;
    public final Function1 callback;

    public ZipProgressCallback(Function1 callback, int kind) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ZipProgress zipProgress = (ZipProgress) value;
                Intrinsics.checkNotNullParameter(zipProgress, "zipProgress");
                // The callback gets the bare progress value, not the ZipProgress object.
                callback.invoke(zipProgress.progress);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((Throwable) value, "it");
                // A failure is reported as progress 101.
                callback.invoke(101);
                return Unit.INSTANCE;
            }
        }
    }
}
