/*
 * Builds an ItemHolderMarker from a layout inflater and a parent view group.
 */
package viewbase;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewFactory {
    ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent);
}
