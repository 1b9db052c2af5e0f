/*
 * Holder pairing a language with a list of results, as emitted by TranslateWithHint.
 */
package dict.translate;

import app.dict.storage.Translator;
import app.dictionary.WordDefinitions;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TranslationResult {
    public final WordDefinitions language;
    public final List result;

    /**
     * The list must be non-null and is stored as given, not copied. The translator is null-checked
     * but not kept.
     */
    public TranslationResult(Translator translator, WordDefinitions language, List list) {
        Intrinsics.checkNotNullParameter(translator, "translator");
        Intrinsics.checkNotNullParameter(list, "result");
        this.language = language;
        this.result = list;
    }
}
