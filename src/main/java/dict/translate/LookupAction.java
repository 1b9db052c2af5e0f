/*
 * Transform built around a TranslateRequest, whose kind selects what apply returns for an
 * AppServices context. Kinds 0 and 1, and any kind other than 2, each create a SubscribeTask over
 * the context and this (modes 3, 6 and 7). Kind 2 turns the request's language pair into a
 * translator and runs that translator's source. It zips the result with a second source through
 * ActionMapper, then zips that with saving a new History, keeping only the first result.
 */
package dict.translate;

import app.animation.ActionAdapter;
import app.dict.AppServices;
import app.dict.storage.History;
import app.model.TranslateRequest;
import app.rx.AbstractSingle;
import app.rx.ActionMapper;
import dict.request.LanguageRequest;
import dict.source.TranslatorSource;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class LookupAction extends Transform {
    public final int kind;
    public final TranslateRequest request;

    /**
     * This constructor rejects a null request. The three-argument one skips the check, and kind 2
     * reads request fields directly.
     */
    public LookupAction(TranslateRequest request, int kind) {
        this.kind = kind;
        Intrinsics.checkNotNullParameter(request, "lookupParams");
        this.request = request;
    }

    /**
     * The boolean is ignored; it only selects this overload, which performs no null check.
     */
    public LookupAction(TranslateRequest request, int kind, boolean unchecked) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                AppServices context2 = (AppServices) obj;
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single = Single.create(new SubscribeTask(context2, this, 3));
                Intrinsics.checkNotNullExpressionValue(single, "create(...)");
                return single;
            }
            case 1: {
                AppServices context2 = (AppServices) obj;
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single = Single.create(new SubscribeTask(context2, this, 6));
                Intrinsics.checkNotNullExpressionValue(single, "create(...)");
                return single;
            }
            case 2: {
                AppServices context2 = (AppServices) obj;
                Intrinsics.checkNotNullParameter(context2, "x");
                final TranslateRequest translateRequest = this.request;
                // Only the request's source and target languages feed LanguageRequest; the keyword
                // goes only into the history entry.
                final LanguageRequest languageRequest = new LanguageRequest(translateRequest.sourceLang, translateRequest.targetLang);
                final TranslatorFactory translatorFactory = TranslatorFactory.INSTANCE;
                final dict.translate.TranslatorSource dictionariesSource = new dict.translate.TranslatorSource(3);
                final ActionMapper combineCallback = new ActionMapper(context2, this, 4);
                // The timestamp is taken while apply runs, not when the returned Single is
                // subscribed.
                final Date date = new Date();
                // The history entry copies keyword and both languages from the request, so it
                // matches the lookup that produced it.
                final History history = new History(null, translateRequest.keyword, translateRequest.sourceLang, translateRequest.targetLang, date);
                final TranslatorSource historySave = new TranslatorSource(2, history);
                final TranslationMerger translationMerger = TranslationMerger.KEEP_RECORDS;
                Single languages = (Single) languageRequest.apply(context2);
                // flatMap waits for the value from languages and turns it into a
                // dict.source.TranslatorSource via TranslatorFactory. It then subscribes to the
                // Single that this source builds from the same context.
                Single translations = languages.flatMap(translator -> (Single) ((AbstractSingle) translatorFactory.invoke(translator)).apply(context2));
                Single results = (Single) dictionariesSource.apply(context2);
                ActionAdapter combiner = new ActionAdapter(combineCallback);
                Objects.requireNonNull(results, "source2 is null");
                // Single.zip emits once both translations and results have succeeded, passing both
                // to combineCallback. An error in either fails the combined Single.
                Single combined = Single.zip(translations, results, combiner);
                // This history source is the dict.source TranslatorSource, a different class from
                // the dict.translate one used for results above.
                Single saved = (Single) historySave.apply(context2);
                ActionAdapter merger = new ActionAdapter(translationMerger);
                Objects.requireNonNull(saved, "source2 is null");
                // KEEP_RECORDS returns the zipped records and casts the save's value to Unit, then
                // drops it. The returned Single therefore emits only after the history save
                // finishes, and a failed save fails the whole lookup. Combined must emit an
                // ArrayList for that cast to hold.
                return Single.zip(combined, saved, merger);
            }
            default: {
                AppServices context2 = (AppServices) obj;
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single = Single.create(new SubscribeTask(context2, this, 7));
                Intrinsics.checkNotNullExpressionValue(single, "create(...)");
                return single;
            }
        }
    }
}
