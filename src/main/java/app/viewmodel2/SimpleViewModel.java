/*
 * A ScopedViewModel with no fields of its own; it forwards all of its work to the given context.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

public final class SimpleViewModel extends ScopedViewModel {

    public SimpleViewModel(ScheduledTask ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }
}
