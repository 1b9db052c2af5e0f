package dict.translate;

import app.dict.Context2;
import app.dict.DictionaryCache;

import java.util.List;
import java.util.Objects;

/**
 * kind selects what c builds: 0 starts by clearing history, 2 starts the ad SDK, 1 and 4 read
 * translators, and 3 and the rest run a TransformTask.
 */
public final class TranslatorSource extends Transform {
    public final int kind;

    public TranslatorSource(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Kind 1 combines the translator list with a DateFilter source. Any other kind serves the
     * cached list, loading from the database when the cache is invalidated or empty.
     */
    public final k1.i_2 buildTranslators(Context2 context) {
        switch (this.kind) {
            case 1: {
                k1.i_2[] sources = new k1.i_2[2];
                C2.s_2 translatorsSource = new TranslatorSource(4);
                C2.s_2 dateSource = new DateFilter(null, 30, 1);
                TranslationMerger merger = TranslationMerger.translatorMerger;
                sources[0] = (k1.i_2) translatorsSource.c(context);
                k1.i_2 second = sources[1] = (k1.i_2) dateSource.c(context);
                j0.c_2 zipper = new j0.c_2(merger);
                Objects.requireNonNull(second, "source2 is null");
                i.i_2 combiner = new i.i_2(4, zipper);
                return new s1.d_2(sources, combiner, 1);
            }
            default: {
                DictionaryCache dictionaryCache = context.getDictionaryCache();
                List cached;
                // An invalidated cache is treated as empty, which forces a reload from the
                // database.
                if (dictionaryCache.invalidated) {
                    cached = A1.i_2.a;
                } else {
                    cached = A1.a_2.g0(dictionaryCache.sortedDictionaries);
                }
                k1.i_2 result;
                if (cached.isEmpty()) {
                    // Load from the database, refresh the cache, and recover from failures.
                    TranslatorWriter reader = new TranslatorWriter(context, 4);
                    s1.b fromDatabase = new s1.b(0, reader);
                    TranslatorCallback refresh = new TranslatorCallback(context, 2);
                    s1.d_2 loaded = new s1.d_2(fromDatabase, refresh, 0);
                    TranslatorCallback fallback = new TranslatorCallback(context, 4);
                    result = new s1.f_2(loaded, fallback, 2);
                } else {
                    // A non-empty cache is emitted directly, without touching the database.
                    result = new s1.b(1, cached);
                }
                return result;
            }
        }
    }

    @Override
    public final Object c(Object obj) {
        int i = this.kind;
        Context2 context2 = (Context2) obj;
        switch (i) {
            case 0:
                return new s1.f_2(new s1.b(0, new TranslatorWriter(context2, 0)), new TranslatorCallback(context2, 0), 0);
            case 1:
                return buildTranslators(context2);
            case 2:
                k1.i_2 single = k1.i_2.a(new TranslatorWriter(context2, 1));
                return single;
            case 3:
                k1.i_2 single2 = k1.i_2.a(new TransformTask(context2, this, 10));
                return single2;
            // Kind 4 reaches the default branch of buildTranslators, the cached read, while kind 1
            // builds the combined source.
            case 4:
                return buildTranslators(context2);
            default:
                k1.i_2 single3 = k1.i_2.a(new TransformTask(this, context2, 17));
                return single3;
        }
    }
}
