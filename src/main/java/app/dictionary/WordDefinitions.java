/*
 * Pairs a dictionary entry with its definition strings.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

public final class WordDefinitions {
    public final DictEntry entry;
    public final String[] definitions;

    public WordDefinitions(DictEntry entry, String[] definitions) {
        Intrinsics.checkNotNullParameter(definitions, "definitions");
        this.entry = entry;
        this.definitions = definitions;
    }

    /**
     * Prefers the second definition when there are at least two, otherwise the first; an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public final String preferredDefinition() {
        String[] array = this.definitions;
        return array.length > 1 ? array[1] : array[0];
    }
}
