package app.viewmodel2;

import jvminternal.Intrinsics;
import scope.Scope;

/**
 * View model with no state of its own, only its Scope.
 */
public final class ContextViewModel extends ScopedViewModel {

    public ContextViewModel(Scope context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
