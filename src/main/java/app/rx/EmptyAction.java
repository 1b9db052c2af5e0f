/*
 * A shared, stateless zero-argument function that always returns the EmptyValue singleton.
 */
package app.rx;

import runtime.Lambda;

import functions.Function0;

import core.EmptyValue;

public final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return EmptyValue.INSTANCE;
    }
}
