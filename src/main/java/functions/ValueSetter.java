package functions;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to MutableLiveData.setValue: the result a task delivers becomes the live
 * data's value, whatever its type.
 */
public final class ValueSetter extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ValueSetter(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        super(arity, receiver, owner, name, signature, 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        ((MutableLiveData) this.receiver).setValue(p0);
        return Unit.INSTANCE;
    }
}
