/*
 * Common contract exposing an item view along with its context and locale.
 */
package viewbase;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public interface ItemHolderMarker {
    Context getContext();

    View getItemView();

    Locale getLocale();
}
