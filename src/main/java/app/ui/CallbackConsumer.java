/*
 * Adapts a Kotlin function reference to java.util.function.Consumer, so it can be passed where a
 * Consumer is expected; accept hands each value to the stored function.
 */
package app.ui;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CallbackConsumer implements Consumer {
    public final int type;
    public final Function1 function;

    /**
     * The reference is cast to Function1, so it must take exactly one argument or construction
     * fails with a ClassCastException.
     */
    public CallbackConsumer(FunctionReferenceImpl function, int type) {
        this.type = type;
        this.function = (Function1) function;
    }

    /**
     * Every type, including values not listed, forwards the value unchanged to function.invoke, so type
     * does not change behaviour here.
     */
    @Override
    public final void accept(Object value) {
        // type is read on every call, but all three branches end in the same invoke.
        switch (type) {
            case 0:
                {
                    function.invoke(value);
                    return;
                }
            case 1:
                {
                    function.invoke(value);
                    return;
                }
            default:
                {
                    function.invoke(value);
                    return;
                }
        }
    }
}
