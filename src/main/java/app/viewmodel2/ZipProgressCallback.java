package app.viewmodel2;

import base.EmptyValue;
import callbacks.ProgressListener;
import functions.Function1;
import jvminternal.BinaryFunction;
import jvminternal.Intrinsics;
import zip.ZipProgress;

/**
 * One callback class for two roles chosen by kind: 0 forwards zip progress, anything else reports
 * a failure.
 */
public final class ZipProgressCallback extends BinaryFunction implements Function1 {

    public final int kind;
    public final Function1 callback;

    public ZipProgressCallback(ProgressListener callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Case 0 takes a ZipProgress; the default takes a Throwable, and any other type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                ZipProgress zipProgress = (ZipProgress) value;
                Intrinsics.checkNotNullParameter(zipProgress, "zipProgress");
                callback.invoke(zipProgress.progress);
                return EmptyValue.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter((Throwable) value, "it");
                // A failure is reported as progress 101.
                Integer failed = 101;
                callback.invoke(failed);
                return EmptyValue.INSTANCE;
            }
        }
    }
}
