/*
 * Serializable function object that forwards each received string to a TextViewModel's postText
 * and returns Unit. equals and hashCode are built from the held receiver, so forwarders over equal
 * view models compare equal and hash alike. toString reports the first interface the class
 * declares.
 */
package app.adapters;

import app.viewmodel2.TextViewModel;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StringForwarder implements G1.l_2, Serializable {

    public final Object receiver;

    public StringForwarder(TextViewModel textViewModel) {
        this.receiver = textViewModel;
    }

    @Override
    public final Object b(Object obj) {
        String str = (String) obj;
        // A null argument fails this check, so postText never receives null.
        Intrinsics.checkNotNullParameter(str, "p0");
        ((TextViewModel) this.receiver).postText(str);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringForwarder)) {
            return false;
        }
        StringForwarder other = (StringForwarder) obj;
        other.getClass();
        // The second check compares the same class with itself, so equality rests only on the
        // receivers being equal.
        if (!Intrinsics.areEqual(this.receiver, other.receiver) || !Intrinsics.areEqual(TextViewModel.class, TextViewModel.class)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int receiverHash;
        Object obj = this.receiver;
        if (obj != null) {
            receiverHash = obj.hashCode();
        } else {
            receiverHash = 0;
        }
        // Combines the receiver, the owner class and fixed constants of the method reference.
        return ((((((((TextViewModel.class.hashCode() + (receiverHash * 31)) * 31) - 1896335022) * 31) - 469722674) * 31) + 1237) * 31 + 1) * 31;
    }

    @Override
    public final String toString() {
        H1.j_2.a.getClass();
        String obj = StringForwarder.class.getGenericInterfaces()[0].toString();
        if (obj.startsWith("kotlin.jvm.functions.")) {
            // Drops exactly the 21 characters of the "kotlin.jvm.functions." prefix, leaving the
            // short name after it.
            return obj.substring(21);
        }
        return obj;
    }
}
