package app.sort;

import java.util.Comparator;

import app.dict.storage.Translator;

/**
 * Orders translators by sortFactor, then by identity, so that the TreeSets holding them keep
 * every translator.
 */
public final class TranslatorComparator implements Comparator {
    public final int kind;

    public TranslatorComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Translators, or the casts throw ClassCastException.
        Translator a = (Translator) first;
        Translator b = (Translator) second;
        int order = a.compareTo(b);
        // Returns 0 only when compareTo ties and the identities are equal.
        return order != 0 ? order : a.identity.compareTo(b.identity);
    }
}
