package dict.translate;

import app.adapters.ActionFunction;

import app.dict.Context2;
import app.dict.DictionaryCache;

import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import progress.DownloadProgress;

import app.dict.storage.LocalStore;
import app.dict.storage.Translator;

/**
 * kind selects the behaviour. In accept, 2 only refills the cache and any other kind also saves
 * each translator. In apply, 0, 1 and the other kinds each build a different result.
 */
public final class TranslatorCallback implements n1.c_2, n1.b {
    public final int kind;
    public final Context2 context;

    public TranslatorCallback(Context2 context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 2:
                List<Translator> list = (List) obj;
                DictionaryCache dictionaryCache = this.context.getDictionaryCache();
                TreeSet sortedDictionaries = dictionaryCache.sortedDictionaries;
                // The cache is cleared before adding, so it matches the list exactly. invalidated
                // is reset only after the refill.
                sortedDictionaries.clear();
                sortedDictionaries.addAll(list);
                dictionaryCache.invalidated = false;
                return;
            default:
                List<Translator> list2 = (List) obj;
                LocalStore dictionaryService = this.context.getDictionaryService();
                // Translators are saved before the cache is touched, so if a save throws the cache
                // stays as it was.
                for (Translator translator : list2) {
                    dictionaryService.saveTranslator(translator);
                }
                DictionaryCache dictionaryCache2 = this.context.getDictionaryCache();
                TreeSet sortedDictionaries2 = dictionaryCache2.sortedDictionaries;
                sortedDictionaries2.clear();
                sortedDictionaries2.addAll(list2);
                dictionaryCache2.invalidated = false;
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                k1.i_2[] sources = new k1.i_2[2];
                Context2 context = this.context;
                C2.s_2 translatorsSource = new TranslatorSource(4);
                C2.s_2 dateSource = new DateFilter(null, 30, 1);
                TranslationMerger merger = TranslationMerger.translatorMerger;
                sources[0] = (k1.i_2) translatorsSource.c(context);
                k1.i_2 second = sources[1] = (k1.i_2) dateSource.c(context);
                j0.c_2 zipper = new j0.c_2(merger);
                // Only the second source is null-checked; the first was assigned just above.
                Objects.requireNonNull(second, "source2 is null");
                i.i_2 combiner = new i.i_2(4, zipper);
                // Combines the translator list and the date source into one result.
                return new s1.d_2(sources, combiner, 1);
            }
            case 1: {
                k1.b result;
                // true skips unpacking and yields a DownloadProgress(0, -1). false unpacks the
                // bundled archive through TranslatorWriter.b.
                if ((Boolean) obj) {
                    DownloadProgress progress = new DownloadProgress(0L, -1L);
                    result = new r1.h_2(progress);
                } else {
                    TranslatorWriter writer = new TranslatorWriter(this.context, 3);
                    result = new r1.c_2(0, writer);
                }
                return result;
            }
            default: {
                C2.s_2 checkSource = new TranslatorSource(3);
                Context2 context;
                ActionFunction action = new ActionFunction(11, context = this.context);
                k1.i_2 single = (k1.i_2) checkSource.c(context);
                j0.c_2 mapper = new j0.c_2(action);
                s1.f_2 mapped = new s1.f_2(single, mapper, 1);
                TranslatorCallback next = new TranslatorCallback(context, 3);
                return new s1.d_2(mapped, next, 0);
            }
        }
    }
}
