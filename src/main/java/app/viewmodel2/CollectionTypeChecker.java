/*
 * A one-argument function that only checks that its argument is non-null and returns
 * EmptyValue.INSTANCE. kind picks the expected type: LIST_CHECKER (kind 0) casts to List, while
 * ITEM_CHECKER and any other kind cast to History. A wrong type throws ClassCastException, and
 * null fails checkNotNullParameter.
 */
package app.viewmodel2;

import java.util.List;

import base.EmptyValue;
import functions.Function1;
import history.History;
import jvminternal.BinaryFunction;
import jvminternal.Intrinsics;

public final class CollectionTypeChecker extends BinaryFunction implements Function1 {

    public static final CollectionTypeChecker LIST_CHECKER = new CollectionTypeChecker(0);
    public static final CollectionTypeChecker ITEM_CHECKER = new CollectionTypeChecker(1);
    public final int kind;

    public CollectionTypeChecker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((List) value, "it");
                return EmptyValue.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((History) value, "it");
                return EmptyValue.INSTANCE;
        }
    }
}
