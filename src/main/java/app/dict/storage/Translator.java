/*
 * Describes one translation service by identity, display name and language pair, and carries a
 * mutable sortFactor. Sorting uses only sortFactor, in ascending order, while equality and hashing
 * use only the four constructor values.
 */
package app.dict.storage;

import kotlin.jvm.internal.Intrinsics;

public final class Translator implements Comparable<Translator> {
    public final String identity;
    public final String name;
    public final String sIdentity;
    /**
     * The only mutable field; it starts at 0 and is the value LocalStore.saveTranslator writes for
     * an existing row.
     */
    public int sortFactor;
    public final String tIdentity;

    public Translator(String identity, String name, String slIdentity, String tlIdentity) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(slIdentity, "slIdentity");
        Intrinsics.checkParameterIsNotNull(tlIdentity, "tlIdentity");
        this.identity = identity;
        this.name = name;
        this.sIdentity = slIdentity;
        this.tIdentity = tlIdentity;
    }

    /**
     * Subtraction gives the sign of the order: sortFactor 3 against 7 gives -4, so the lower
     * factor sorts first.
     */
    public final int compareSortFactor(Translator other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        return this.sortFactor - other.sortFactor;
    }

    @Override
    public final int compareTo(Translator other) {
        return compareSortFactor(other);
    }

    /**
     * sortFactor is not compared, so two translators that differ only in sortFactor are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Translator)) {
            return false;
        }
        Translator translator = (Translator) other;
        if (!Intrinsics.areEqual(this.identity, translator.identity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, translator.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sIdentity, translator.sIdentity)) {
            return false;
        }
        return Intrinsics.areEqual(this.tIdentity, translator.tIdentity);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals in the same order with multiplier 31; identity may
        // be null and then counts as 0.
        return ((((((this.identity == null ? 0 : this.identity.hashCode()) * 31) + this.name.hashCode()) * 31) + this.sIdentity.hashCode()) * 31) + this.tIdentity.hashCode();
    }

    @Override
    public final String toString() {
        // Labels the language fields with the constructor's parameter names rather than the field
        // names.
        return "Translator(identity=" + this.identity + ", name=" + this.name + ", slIdentity=" + this.sIdentity + ", tlIdentity=" + this.tIdentity + ")";
    }
}
