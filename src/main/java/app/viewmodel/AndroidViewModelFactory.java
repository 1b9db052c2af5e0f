/*
 * Chooses the factory that creates view models from the application: the application itself when
 * it is a C, and otherwise a shared fallback.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C;
import androidx.lifecycle.a_2;
import androidx.lifecycle.x;
import androidx.savedstate.e_2;

import app.factory.SwitchingViewModelFactory;

public final class AndroidViewModelFactory extends a_2 {

    public static final Class[] androidViewModelSignature = {Application.class, x.class};
    public static final Class[] viewModelSignature = {x.class};

    public final C factory;
    public final Application application;

    public AndroidViewModelFactory(Application application, e_2 owner, Bundle args) {
        super(owner, args);
        this.application = application;
        if (application instanceof C) {
            this.factory = (C) application;
        } else {
            SwitchingViewModelFactory fallback;
            if (application != null) {
                // Created lazily once and then shared, so the first application stored in d stays
                // in place for every later instance.
                if (B_2.e == null) {
                    B_2 androidFactory = new B_2(2);
                    androidFactory.d = application;
                    B_2.e = androidFactory;
                }
                fallback = B_2.e;
            } else {
                // With no application, a shared kind-2 factory is used, which builds classes
                // through their no-argument constructors.
                if (ViewModelDefaults.defaultFactory == null) {
                    ViewModelDefaults.defaultFactory = new SwitchingViewModelFactory(2);
                }
                fallback = ViewModelDefaults.defaultFactory;
            }
            this.factory = fallback;
        }
    }

}
