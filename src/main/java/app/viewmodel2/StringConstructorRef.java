/*
 * A reusable function reference to Text's String constructor: invoke rejects a null string and
 * wraps the string in a new Text. CONSTRUCTOR_REF is the shared instance that TextViewModel passes
 * with its request.
 */
package app.viewmodel2;

import functions.Function1;
import jvminternal.FunctionReference;
import jvminternal.Intrinsics;
import model.Text;

public final class StringConstructorRef extends FunctionReference implements Function1 {

    public static final StringConstructorRef CONSTRUCTOR_REF =
            new StringConstructorRef("<init>(Ljava/lang/String;)V", Text.class);

    public StringConstructorRef(String signature, Class owner) {
        super(signature, owner);
    }

    @Override
    public final Object invoke(Object value) {
        String s = (String) value;
        Intrinsics.checkNotNullParameter(s, "p0");
        return new Text(s);
    }
}
