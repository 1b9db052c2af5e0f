/*
 * Supplies either an activity's default ViewModel factory or its ViewModelStore on demand, as a
 * no-argument Kotlin function. The index fixed at construction decides which of the two every call
 * returns. The activity is read each time invoke runs, so the result reflects the activity's state
 * at that moment.
 */
package app.adapters;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Even indices supply the activity's default factory, odd ones its view model store
public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final int index;
    /**
     * The activity whose factory or store is returned; the supplier holds this reference for as
     * long as it lives.
     */
    public final ComponentActivity activity;

    /**
     * The parameters come in the order activity, then index, which is the reverse of
     * ActionFunction's (index, receiver).
     */
    public ViewModelStoreSupplier(ComponentActivity activity, int index) {
        // Arity 0 marks this as a no-argument function for the Kotlin Lambda base.
        super(0);

        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The even/odd rule holds only from 0 to 18. Index 19, any higher index and any negative
        // index reach default and get the store; for example, 20 returns the store, not the
        // factory.
        switch (index) {
            case 0:
                // The factory branches return without a null check, unlike the store branches.
                return this.activity.getDefaultViewModelProviderFactory();
            case 1: {
                ViewModelStore store = this.activity.getViewModelStore();
                // Throws if the store is null, so callers of the odd indices never receive null.
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 2:
                return this.activity.getDefaultViewModelProviderFactory();
            case 3: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 4:
                return this.activity.getDefaultViewModelProviderFactory();
            case 5: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 7: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 8:
                return this.activity.getDefaultViewModelProviderFactory();
            case 9: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 10:
                return this.activity.getDefaultViewModelProviderFactory();
            case 11: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 12:
                return this.activity.getDefaultViewModelProviderFactory();
            case 13: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 14:
                return this.activity.getDefaultViewModelProviderFactory();
            case 15: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 16:
                return this.activity.getDefaultViewModelProviderFactory();
            case 17: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
            case 18:
                return this.activity.getDefaultViewModelProviderFactory();
            default: {
                ViewModelStore store = this.activity.getViewModelStore();
                Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                return store;
            }
        }
    }
}
