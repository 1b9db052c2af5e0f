/*
 * Finds one language pair's translator by taking the list from a TranslatorSource task and keeping
 * the first entry whose sIdentity and tIdentity match. The returned Single fails with
 * NoSuchElementException when no entry matches.
 */
package dict.request;

import java.util.List;
import java.util.NoSuchElementException;

import app.dict.AppServices;
import app.dict.storage.Translator;
import dict.translate.Transform;
import dict.translate.TranslatorSource;
import io.reactivex.rxjava3.core.Single;

/**
 * Yields the translator of one language pair, or fails with NoSuchElementException when no
 * translator has it.
 */
public final class LanguageRequest extends Transform {
    public final String sourceLanguage;
    public final String targetLanguage;

    public LanguageRequest(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public final Object apply(Object obj) {
        AppServices context2 = (AppServices) obj;
        // The list arrives inside a Single, so the search runs in map, and a throw in the lambda
        // becomes the Single's error instead of escaping apply.
        return ((Single) new TranslatorSource(4).apply(context2)).map(translators -> {
            for (Translator translator : (List<Translator>) translators) {
                // The comparison uses String.equals, so case counts, and the first match in list
                // order is the one returned.
                if (translator.sIdentity.equals(this.sourceLanguage) && translator.tIdentity.equals(this.targetLanguage)) {
                    return translator;
                }
            }
            throw new NoSuchElementException("no translator for " + this.sourceLanguage + "-" + this.targetLanguage);
        });
    }
}
