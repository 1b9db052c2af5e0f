/*
 * Toolbar screen with no logic of its own; its provider, inflater and container pass unchanged to
 * ToolbarScreen's constructor.
 */
package app.ui;

import app.ui.listener.ItemViewProvider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class SettingsScreen extends ToolbarScreen {
    public SettingsScreen(final ItemViewProvider itemViewProvider, final LayoutInflater inflater, final ViewGroup container) {
        super(itemViewProvider, inflater, container);
    }
}
