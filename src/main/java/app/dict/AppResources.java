/*
 * Gives access to the app's SharedPreferences, which are built lazily by an ActionMapper from
 * "ugan" and 5. It also opens one fixed raw resource through the context's Resources.
 */
package app.dict;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ltd.kran.dict.Dict;

import app.rx.ActionMapper;

public final class AppResources {
    public final Context context;
    /**
     * The preferences are created on the first getSharedPreferences() call, not at construction.
     */
    public final Lazy preferences = LazyKt.lazy(new ActionMapper(this, "ugan", 5));

    public AppResources(Dict context) {
        this.context = context;
    }

    public final SharedPreferences getSharedPreferences() {
        Object value = this.preferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SharedPreferences) value;
    }

    /**
     * Each call opens a new stream over the raw resource, and the caller is responsible for
     * closing it.
     */
    public final InputStream openResourceStream() {
        InputStream stream = this.context.getResources().openRawResource(2131820548);
        Intrinsics.checkNotNullExpressionValue(stream, "openRawResource(...)");
        return stream;
    }
}
