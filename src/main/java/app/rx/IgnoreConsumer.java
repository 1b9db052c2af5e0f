/*
 * A shared one-argument function that rejects a null argument, otherwise ignores it, and returns
 * the EmptyValue singleton.
 */
package app.rx;

import runtime.Intrinsics;
import runtime.Lambda;

import functions.Function1;

import core.EmptyValue;

public final class IgnoreConsumer extends Lambda implements Function1 {
    public static final IgnoreConsumer INSTANCE = new IgnoreConsumer();

    @Override
    public final Object invoke(final Object it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return EmptyValue.INSTANCE;
    }
}
