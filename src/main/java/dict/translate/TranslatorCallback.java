/*
 * RxJava consumer and function steps that feed the dictionary cache, with kind choosing the step.
 * As a Consumer it takes a translator list, may first save each translator to LocalStore, then
 * replaces the cache's sorted set and marks the cache valid. As a Function it builds the next
 * stream: a zip of translators with a DateFilter source, a progress or unpack Observable, or a
 * fallback chain that fetches, maps and saves translators through another TranslatorCallback.
 */
package dict.translate;

import app.adapters.ActionFunction;

import app.dict.AppServices;
import app.dict.DictionaryCache;

import app.animation.ActionAdapter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import progress.DownloadProgress;

import app.dict.storage.LocalStore;
import app.dict.storage.Translator;

public final class TranslatorCallback implements Consumer, Function {
    public final int kind;
    public final AppServices context;

    public TranslatorCallback(AppServices context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 2 only refreshes the cache, as it follows a database read. Every other kind,
        // including kind 3 after the fallback fetch, writes each translator to LocalStore first.
        // Clearing invalidated lets TranslatorSource serve the set from memory on its next call.
        switch (this.kind) {
            case 2:
                List<Translator> list = (List) obj;
                DictionaryCache dictionaryCache = this.context.getDictionaryCache();
                TreeSet sortedDictionaries = dictionaryCache.sortedDictionaries;
                sortedDictionaries.clear();
                sortedDictionaries.addAll(list);
                dictionaryCache.invalidated = false;
                return;
            default:
                List<Translator> translators = (List) obj;
                LocalStore localStore = this.context.getLocalStore();
                for (Translator translator : translators) {
                    localStore.saveTranslator(translator);
                }
                DictionaryCache cache = this.context.getDictionaryCache();
                TreeSet dictionaries = cache.sortedDictionaries;
                dictionaries.clear();
                dictionaries.addAll(translators);
                cache.invalidated = false;
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kind 0 is reached through TranslatorSource kind 0 after the history rows are
            // deleted. The Unit it receives is ignored.
            case 0: {
                AppServices context = this.context;
                Transform translatorsSource = new TranslatorSource(4);
                Transform historySource = new DateFilter(null, 30, 1);
                TranslationMerger merger = TranslationMerger.MERGE;
                Single first = (Single) translatorsSource.apply(context);
                Single second = (Single) historySource.apply(context);
                ActionAdapter zipper = new ActionAdapter(merger);
                Objects.requireNonNull(second, "source2 is null");
                // Combines the translator list and the history source into one result.
                return Single.zip(first, second, zipper);
            }
            case 1: {
                Observable result;
                // true skips unpacking and yields a DownloadProgress(0, -1). false unpacks the
                // bundled archive through TranslatorWriter.subscribe(ObservableEmitter).
                if ((Boolean) obj) {
                    DownloadProgress progress = new DownloadProgress(0L, -1L);
                    result = Observable.just(progress);
                } else {
                    TranslatorWriter writer = new TranslatorWriter(this.context, 3);
                    result = Observable.create(writer);
                }
                return result;
            }
            // Kind 4 lands here as the onErrorResumeNext fallback when the database read fails or
            // finds no translators. The error is ignored and translators come from
            // TranslatorSource kind 3, then are mapped and saved through kind 3's accept.
            default: {
                Transform dictionariesSource = new TranslatorSource(3);
                AppServices context = this.context;
                ActionFunction action = new ActionFunction(11, context);
                Single single = (Single) dictionariesSource.apply(context);
                ActionAdapter mapper = new ActionAdapter(action);
                Single mapped = single.map(mapper);
                TranslatorCallback next = new TranslatorCallback(context, 3);
                return mapped.doOnSuccess(next);
            }
        }
    }
}
