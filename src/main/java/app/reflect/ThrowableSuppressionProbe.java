/*
 * Scans Throwable's public methods once, when the class loads, for an addSuppressed that takes
 * exactly one Throwable, and publishes the first match in a static field that stays null when none
 * is found.
 */
package app.reflect;

import runtime.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableSuppressionProbe {
    /**
     * Null when the running platform's Throwable has no matching public addSuppressed, so callers
     * must check it before invoking.
     */
    public static final Method addSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
        Method found = null;
        for (Method method : throwableMethods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // A method with any other parameter count yields null here and so can never match.
                Object singleType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(singleType, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }
        addSuppressedMethod = found;

        // The result of the getSuppressed lookup is not used.
        for (int i = 0; i < throwableMethods.length
                && !Intrinsics.areEqual(throwableMethods[i].getName(), "getSuppressed"); i++) {
        }
    }
}
