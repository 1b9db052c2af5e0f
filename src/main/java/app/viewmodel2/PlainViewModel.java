/*
 * A ScopedViewModel with nothing added; every ScheduledTask call and onCleared go through to the
 * given context.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

public final class PlainViewModel extends ScopedViewModel{

    public PlainViewModel(ScheduledTask context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
