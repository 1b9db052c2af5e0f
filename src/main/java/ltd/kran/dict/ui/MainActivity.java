/*
 * Hosts a BottomNavigationHolder and registers a DoubleBackExitCallback, built with that holder
 * and this activity, on the back-pressed dispatcher, so that callback handles back presses on this
 * screen.
 */
package ltd.kran.dict.ui;

import app.adapters.DoubleBackExitCallback;

import app.ui.base.DelegatingActivity;

import app.ui.BottomNavigationHolder;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;


public final class MainActivity extends DelegatingActivity {
    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        return new BottomNavigationHolder(inflater, group);
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        BottomNavigationHolder holder = (BottomNavigationHolder) view;
        getOnBackPressedDispatcher().addCallback(new DoubleBackExitCallback(holder, this));
    }
}
