/*
 * Stores a given ItemViewProvider through BaseItemHolder and adds no behaviour of its own.
 */
package app.ui.holder;

import androidx.annotation.NonNull;

import viewbase.BaseItemHolder;
import app.ui.listener.ItemViewProvider;

public final class PlainItemHolder extends BaseItemHolder {
	public PlainItemHolder(@NonNull ItemViewProvider binding) {
		super(binding);
	}
}
