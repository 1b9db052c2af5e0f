package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.listener.ItemViewProvider;

public final class SimpleScreen extends ToolbarScreen {
    public SimpleScreen(ItemViewProvider viewProvider, LayoutInflater inflater, ViewGroup parent) {
        super(viewProvider, inflater, parent);
    }
}
