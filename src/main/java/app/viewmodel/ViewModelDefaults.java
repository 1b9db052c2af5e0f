package app.viewmodel;

import androidx.lifecycle.C;

import app.factory.SwitchingViewModelFactory;

/**
 * Holder for the shared fallback factory.
 */
public abstract class ViewModelDefaults implements C {

    // Lazily created shared factory, see AndroidViewModelFactory
    public static SwitchingViewModelFactory defaultFactory;
}
