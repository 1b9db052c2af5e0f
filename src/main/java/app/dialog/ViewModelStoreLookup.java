package app.dialog;

import H1.g_2;

import androidx.lifecycle.E_2;
import androidx.lifecycle.F_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Produces the owner's view model store on each invoke. Every kind takes the same path.
 */
public final class ViewModelStoreLookup extends g_2 implements Function0 {

    public final int kind;
    public final Function0 ownerProducer;

    public ViewModelStoreLookup(final g_2 binaryFunction, final int kind) {
        super();
        this.kind = kind;
        // The argument must also implement Function0, or the cast throws at construction.
        ownerProducer = (Function0) binaryFunction;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                // The store must be non-null, or the intrinsics check throws.
                final E_2 store = ((F_2) ownerProducer.invoke()).d();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
            case 1 -> {
                final E_2 store = ((F_2) ownerProducer.invoke()).d();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
            default -> {
                final E_2 store = ((F_2) ownerProducer.invoke()).d();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }
    }
}
