/*
 * Toolbar screen that adds nothing to ToolbarScreen; the provider, inflater and parent go straight
 * to its constructor.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.listener.ItemViewProvider;

public final class LanguageSettingScreen extends ToolbarScreen {
    public LanguageSettingScreen(ItemViewProvider viewProvider, LayoutInflater inflater, ViewGroup parent) {
        super(viewProvider, inflater, parent);
    }
}
