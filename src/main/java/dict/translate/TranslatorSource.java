/*
 * Builds the Single for a dictionary task from an AppServices context. buildTranslators serves the
 * cached sorted translators when the cache is valid and non-empty. Otherwise it reads the
 * translator table, refreshes the cache through TranslatorCallback kind 2, and on any error
 * switches to the TranslatorCallback kind 4 fallback chain.
 */
package dict.translate;

import app.dict.AppServices;
import app.dict.DictionaryCache;
import app.animation.ActionAdapter;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

/**
 * kind selects what apply builds: 0 starts by clearing history, 2 starts the ad SDK, 1 and 4 read
 * translators, and 3 and the rest run a SubscribeTask.
 */
public final class TranslatorSource extends Transform {
    public final int kind;

    public TranslatorSource(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Kind 1 zips the kind 4 translator list with a DateFilter source, the same pairing
     * TranslatorCallback kind 0 builds but without clearing history first. Every other kind takes
     * the cache-or-database path.
     */
    public final Single buildTranslators(AppServices context) {
        switch (this.kind) {
            case 1: {
                Transform translatorsSource = new TranslatorSource(4);
                Transform historySource = new DateFilter(null, 30, 1);
                TranslationMerger merger = TranslationMerger.MERGE;
                Single first = (Single) translatorsSource.apply(context);
                Single second = (Single) historySource.apply(context);
                ActionAdapter zipper = new ActionAdapter(merger);
                Objects.requireNonNull(second, "source2 is null");
                return Single.zip(first, second, zipper);
            }
            default: {
                DictionaryCache dictionaryCache = context.getDictionaryCache();
                List cached;
                // An invalidated cache counts as empty, so it forces the database read just as a
                // truly empty set does.
                if (dictionaryCache.invalidated) {
                    cached = CollectionsKt.emptyList();
                } else {
                    cached = CollectionsKt.toList(dictionaryCache.sortedDictionaries);
                }
                Single result;
                if (cached.isEmpty()) {
                    // Load from the database, refresh the cache, and recover from failures.
                    TranslatorWriter reader = new TranslatorWriter(context, 4);
                    Single fromDatabase = Single.create(reader);
                    TranslatorCallback refresh = new TranslatorCallback(context, 2);
                    Single loaded = fromDatabase.doOnSuccess(refresh);
                    TranslatorCallback fallback = new TranslatorCallback(context, 4);
                    result = loaded.onErrorResumeNext(fallback);
                } else {
                    result = Single.just(cached);
                }
                return result;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // For kinds 1 and 4 the cache check runs when apply is called, not at subscription, so a
        // Single built earlier keeps the decision made then.
        AppServices context2 = (AppServices) obj;
        switch (this.kind) {
            case 0:
                return Single.create(new TranslatorWriter(context2, 0)).flatMap(new TranslatorCallback(context2, 0));
            case 1:
                return buildTranslators(context2);
            case 2:
                return Single.create(new TranslatorWriter(context2, 1));
            case 3:
                return Single.create(new SubscribeTask(context2, this, 10));
            case 4:
                return buildTranslators(context2);
            default:
                return Single.create(new SubscribeTask(this, context2, 17));
        }
    }
}
