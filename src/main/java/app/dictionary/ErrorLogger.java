/*
 * RxJava error consumer that writes each received Throwable to the Android log under the tag
 * "dict"; INSTANCE is a shared stateless instance.
 */
package app.dictionary;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Log.e("dict", "error", throwable);
    }
}
