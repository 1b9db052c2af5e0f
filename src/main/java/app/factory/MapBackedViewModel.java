/*
 * Keeps a sparse, integer-keyed store and clears it when g runs.
 */
package app.factory;

import androidx.lifecycle.A_2;

import sparse.SparseObjectArray;
import support.TypeChecks;

public final class MapBackedViewModel extends A_2 {

    /**
     * A kind-0 factory, which creates a new MapBackedViewModel on every call.
     */
    public static final SwitchingViewModelFactory emptyFactory = new SwitchingViewModelFactory(0);

    public final SparseObjectArray store;

    public MapBackedViewModel() {
        this.store = new SparseObjectArray();
    }

    @Override public final void g() {
        SparseObjectArray store = this.store;

        // If any entry is present, the first value is checked and then throw null raises a
        // NullPointerException. Only an empty store reaches the clearing loop below.
        if (store.size() > 0) {
            TypeChecks.check(
                    store.valueAt(0)
            );

            throw null;
        }
        int count = store.count;
        Object[] values = store.values;
        for (int j = 0; j < count; j++) {
            values[j] = null;
        }
        store.count = 0;
        store.hasGarbage = false;
    }
}
