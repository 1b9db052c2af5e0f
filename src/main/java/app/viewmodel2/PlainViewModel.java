package app.viewmodel2;

import jvminternal.Intrinsics;
import scope.Scope;

/**
 * View model with no state of its own, only its Scope.
 */
public final class PlainViewModel extends ScopedViewModel{

    public PlainViewModel(Scope context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
