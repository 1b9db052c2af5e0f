/*
 * A ScopedViewModel with no state of its own; all scheduling, disposal and cleanup go to the given
 * context.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

public final class ContextViewModel extends ScopedViewModel {

    public ContextViewModel(ScheduledTask context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
