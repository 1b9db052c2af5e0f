/*
 * Click listener that feeds a fixed value to a raw Consumer: Boolean.TRUE for kind 0,
 * Boolean.FALSE for kind 1, "zh" for kind 2 and "ug" for any other kind.
 */
package app.ui;

import android.view.View;

import java.util.function.Consumer;

public final class LanguageClickListener implements View.OnClickListener {
    public final int kind;
    public final Consumer callback;

    /**
     * The consumer must accept the value type its kind sends, and a null consumer fails with
     * NullPointerException on click.
     */
    public LanguageClickListener(final Consumer callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                this.callback.accept(Boolean.TRUE);
                return;
            }
            case 1: {
                this.callback.accept(Boolean.FALSE);
                return;
            }
            case 2: {
                this.callback.accept("zh");
                return;
            }
            default: {
                this.callback.accept("ug");
                return;
            }
        }
    }
}
