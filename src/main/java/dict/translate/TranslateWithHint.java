/*
 * Transform that turns a translator, an optional hint and a language into a Single for an
 * AppServices context. With a non-empty hint, it runs the translator's TranslatorSource and maps
 * its value first through a DictionaryPageSearch callback, then through ActionFunction(8, this).
 * With a null or empty hint, it emits a TranslationResult with an empty list at once and queries
 * no source.
 */
package dict.translate;

import app.adapters.ActionFunction;
import app.adapters.DictionaryPageSearch;
import app.animation.ActionAdapter;
import app.dict.AppServices;
import app.dict.storage.Translator;
import app.dictionary.WordDefinitions;
import dict.source.TranslatorSource;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateWithHint extends Transform {
    public final Translator translator;
    public final String hint;
    public final WordDefinitions language;
    public final int size;

    public TranslateWithHint(Translator translator, String hint, WordDefinitions language) {
        Intrinsics.checkNotNullParameter(translator, "translator");
        this.translator = translator;
        this.hint = hint;
        this.language = language;
        // size is 15 for every instance; no constructor argument changes it.
        this.size = 15;
    }

    @Override
    public final Object apply(Object obj) {
        AppServices context2 = (AppServices) obj;
        Intrinsics.checkNotNullParameter(context2, "x");
        Translator translator = this.translator;
        String hint = this.hint;
        Single single;
        // The check uses length, so a hint of only spaces still takes the lookup branch.
        if (hint != null && hint.length() != 0) {
            TranslatorSource translatorSource = new TranslatorSource(translator);
            DictionaryPageSearch callbackA = new DictionaryPageSearch(context2, this, 11);
            ActionFunction actionFunction = new ActionFunction(8, this);
            // Both maps run in order on the source's single value; an error from the source or
            // from either callback fails the Single.
            single = ((Single) translatorSource.apply(context2)).map(new ActionAdapter(callbackA)).map(new ActionAdapter(actionFunction));
        } else {
            single = Single.just(new TranslationResult(translator, this.language, CollectionsKt.emptyList()));
        }
        return single;
    }
}
