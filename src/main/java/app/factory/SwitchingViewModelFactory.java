/*
 * Creates view models for a requested class, with the kind fixed at construction deciding what is
 * built.
 */
package app.factory;

import androidx.fragment.app.F_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.C;
import androidx.navigation.h_2;

// Creates a different kind of view model depending on the kind it was built with
public class SwitchingViewModelFactory implements C {
    public static SwitchingViewModelFactory instance;

    public final int kind;

    public SwitchingViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public A_2 a(Class modelClass) {
        // Only kind 2 uses modelClass, building it through its public no-argument constructor.
        // Kinds 0 and 1 have fixed results, and kind 3 or above, or a negative kind, returns an
        // h_2.
        switch (kind) {
            case 0:
                return new MapBackedViewModel();

            case 1:
                return new F_2(true);

            case 2:
                try {
                    return (A_2) modelClass.newInstance();
                } catch (InstantiationException e) {
                    // Reflection failures are wrapped in a RuntimeException whose message names
                    // the class.
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }

            default:
                return new h_2();
        }
    }
}
