/*
 * Wraps a context in a theme overlay read from the view's attributes, then reapplies the view's
 * own theme on top of it so that theme still takes effect.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themed.ThemedContextWrapper;

public abstract class ThemeOverlayUtils {

    public static final int[] themeAttrs = {android.R.attr.theme, 2130969484};
    public static final int[] styleAttrs = {2130969199};

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        // Skips wrapping when the context already carries this overlay, so nested views do not
        // stack the same overlay twice.
        final boolean alreadyAppliedTheme = context instanceof ThemedContextWrapper
                && ((ThemedContextWrapper) context).themeResId == themeOverlayId;

        // With an overlay id of 0, or an overlay already applied, the original context is returned
        // as it is.
        if (themeOverlayId != 0 && !alreadyAppliedTheme) {
            final ThemedContextWrapper wrappedContext = new ThemedContextWrapper(context, themeOverlayId);
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            // Index 0 is android:theme; the second attribute is used only when that one is unset.
            int theme = a.getResourceId(0, 0);
            final int androidThemeResId = a.getResourceId(1, 0);
            a.recycle();

            if (theme == 0) {
                theme = androidThemeResId;
            }

            if (theme != 0) {
                // Applied with force so that the view's theme overrides values the overlay set.
                wrappedContext.getTheme().applyStyle(theme, true);
            }

            return wrappedContext;
        }

        return context;
    }
}
