/*
 * Supplies a ViewModelStore on demand by calling ownerProducer and reading the store of the owner
 * it returns. Every kind value, whether 0, 1 or any other, takes the same path, so kind does not
 * change the result.
 */
package app.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLookup extends Lambda implements Function0 {

    public final int kind;
    /**
     * Invoked anew on every call, so the owner is resolved only when the store is asked for. Its
     * result must be a ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public final Function0 ownerProducer;

    public ViewModelStoreLookup(final Function0 ownerProducer, final int kind) {
        super(0);
        this.kind = kind;
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                final ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                // Throws if the owner returns a null store, naming the expression in the message.
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
            case 1 -> {
                final ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
            default -> {
                final ViewModelStore store = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }
    }
}
