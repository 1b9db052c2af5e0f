/*
 * Callback for a row moved between two positions and for a selected item view.
 */
package app.list;

import android.view.View;

public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);

    void onItemSelected(View itemView);
}
