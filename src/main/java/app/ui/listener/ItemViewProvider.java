/*
 * Gives access to the root View of a row; BaseItemHolder keeps one as its binding.
 */
package app.ui.listener;

import android.view.View;

public interface ItemViewProvider {
	View getItemView();
}
