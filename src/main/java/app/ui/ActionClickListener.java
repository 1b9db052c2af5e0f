/*
 * Click listener that passes a localized string to a one-argument callback. Kind 0 sends one
 * string resource, read through the owning settings screen, and any other kind sends a second one;
 * the clicked view is ignored.
 */
package app.ui;

import app.adapters.ActionFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import util.ContextHelper;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;
    public final SettingsScreen owner;

    /**
     * ActionFunction must be a Function1 for the field assignment to compile, and kind is stored
     * as given without a range check.
     */
    public ActionClickListener(final ActionFunction callback, final SettingsScreen owner, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                callback.invoke(ContextHelper.getString(owner, 2131886117));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                callback.invoke(ContextHelper.getString(owner, 2131886120));
                return;
            }
        }
    }
}
