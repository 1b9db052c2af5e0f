/*
 * Click listener that runs a no-argument callback when a view is clicked, ignoring the view. The
 * kind chosen at construction only decides how a null callback is treated. Kinds 0 and 2 skip it
 * silently, while every other kind, including values outside 0 to 18, fails through Kotlin's
 * null-parameter check. The differing checks change only the parameter name in that failure
 * message.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class InvokeClickListener implements View.OnClickListener {
    /**
     * Selects one of twenty branches; it is read on every click and never changes after
     * construction.
     */
    public final int kind;
    /**
     * May be null only for kinds 0 and 2.
     */
    public final Function0 callback;

    /**
     * Neither argument is validated here, so a null callback for a checking kind is detected only
     * on the first click.
     */
    public InvokeClickListener(final Function0 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        // Any kind not listed, negative ones included, falls to the default branch.
        switch (this.kind) {
            // Null-tolerant: a click with no callback does nothing.
            case 0: {
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            // From here on, each branch throws before invoking if the callback is null; the quoted
            // name appears only in the exception message.
            case 1: {
                Intrinsics.checkNotNullParameter(callback, "$onBackClick");
                callback.invoke();
                return;
            }
            // Same null-tolerant behaviour as kind 0.
            case 2: {
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(callback, "$onVersionIntroduceClick");
                callback.invoke();
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(callback, "$onUpgradeClick");
                callback.invoke();
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(callback, "$onUserPermissionsClick");
                callback.invoke();
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(callback, "$onLanguageSettingClick");
                callback.invoke();
                return;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(callback, "$listener");
                callback.invoke();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(callback, "$onFontScaleSettingClickListener");
                callback.invoke();
                return;
            }
        }
    }
}
