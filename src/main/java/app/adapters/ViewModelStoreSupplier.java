package app.adapters;

import androidx.lifecycle.E_2;

import functions.Function0;
import runtime.FunctionBase;
import runtime.Intrinsics;

// Even indices supply the activity's default factory, odd ones its view model store
public final class ViewModelStoreSupplier extends FunctionBase implements Function0 {

    /**
     * Values 0 to 18 alternate between the two results by parity, and any other value falls to the
     * store branch.
     */
    public final int index;
    public final androidx.activity.e_2 activity;

    /**
     * The activity is held strongly for the lifetime of this supplier.
     */
    public ViewModelStoreSupplier(androidx.activity.e_2 e, int index) {
        super();

        this.index = index;
        this.activity = e;
    }

    /**
     * Even indices up to 18 return the default factory. Odd indices, and anything above 18, return
     * the view model store.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return this.activity.j();
            case 1: {
                E_2 store = this.activity.d();
                // A null store fails here with the "viewModelStore" name rather than later at its
                // use site.
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 2:
                return this.activity.j();
            case 3: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 4:
                return this.activity.j();
            case 5: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 6:
                return this.activity.j();
            case 7: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 8:
                return this.activity.j();
            case 9: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 10:
                return this.activity.j();
            case 11: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 12:
                return this.activity.j();
            case 13: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 14:
                return this.activity.j();
            case 15: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 16:
                return this.activity.j();
            case 17: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 18:
                return this.activity.j();
            // The default covers odd values and every index above 18, negative ones included.
            default: {
                E_2 store = this.activity.d();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
        }
    }
}
