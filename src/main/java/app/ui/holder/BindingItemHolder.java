/*
 * Passes a ready ItemViewProvider straight to BaseItemHolder and adds no behaviour of its own.
 */
package app.ui.holder;

import androidx.annotation.NonNull;

import viewbase.BaseItemHolder;
import app.ui.listener.ItemViewProvider;

public final class BindingItemHolder extends BaseItemHolder {
	public BindingItemHolder(@NonNull ItemViewProvider binding) {
		super(binding);
	}
}
