/*
 * Back-press callback that does nothing, so while it is enabled it swallows back presses.
 */
package app.adapters;

import androidx.activity.OnBackPressedCallback;

public final class NoopBackCallback extends OnBackPressedCallback {
    @Override
    public final void handleOnBackPressed() {
    }

    public NoopBackCallback(boolean enabled) {
        super(enabled);
    }
}
