package app.dictionary;

import android.util.Log;

import checks.NullChecks;
import functions.Consumer2;

public final class ErrorLogger implements Consumer2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        // Any argument that is not a Throwable fails this cast before the null check.
        Throwable throwable = (Throwable) obj;
        NullChecks.checkParameter(throwable, "throwable");
        Log.e("dict", "error", throwable);
    }
}
