/*
 * Action adapter that runs the stored Function0 on each call to run, after checking that the
 * function is not null.
 */
package app.rx;

import app.functions.Function0;
import app.runtime.Intrinsics;
import app.reactive.functions.Action;

public final class ActionRunnable implements Action {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public void run() {
        Function0 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }
}
