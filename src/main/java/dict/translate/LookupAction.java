package dict.translate;

import app.context.Context2;
import dict.db.History;
import dict.mapper.CombineCallback;
import dict.model.TranslateRequest;
import dict.request.LanguageRequest;
import dict.rx.ActionAdapter;
import dict.rx.FunctionAdapter;
import dict.source.TranslatorSource;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;

public final class LookupAction extends Transform {
    public final int kind;
    public final TranslateRequest request;

    public LookupAction(TranslateRequest request, int kind) {
        this.kind = kind;
        // Only this constructor checks the request for null; the three-argument one stores it as
        // given.
        Intrinsics.f(request, "lookupParams");
        this.request = request;
    }

    /**
     * The boolean is never read. It only selects this overload, which skips the null check on the
     * request.
     */
    public LookupAction(TranslateRequest request, int kind, boolean unchecked) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Object transform(Object obj) {
        // The kind picks the pipeline. Kinds 0, 1 and any other value each hand a different task
        // code (3, 6, 7) to SubscribeTask.
        switch (this.kind) {
            case 0: {
                Context2 context2 = (Context2) obj;
                Intrinsics.f(context2, "x");
                k1.i_2 single = k1.i_2.a(new SubscribeTask(context2, this, 3));
                Intrinsics.e(single, "create(...)");
                return single;
            }
            case 1: {
                Context2 context2 = (Context2) obj;
                Intrinsics.f(context2, "x");
                k1.i_2 single = k1.i_2.a(new SubscribeTask(context2, this, 6));
                Intrinsics.e(single, "create(...)");
                return single;
            }
            case 2: {
                Context2 context2 = (Context2) obj;
                Intrinsics.f(context2, "x");
                final TranslateRequest translateRequest = this.request;
                final LanguageRequest languageRequest = new LanguageRequest(translateRequest.sourceLang, translateRequest.targetLang);
                final TranslatorFactory translatorFactory = TranslatorFactory.INSTANCE;
                final ResultMapper resultMapper = new ResultMapper(3);
                final CombineCallback combineCallback = new CombineCallback(context2, this, 4);
                // The timestamp is taken once, when the pipeline is built, not when it is later
                // subscribed.
                final Date date = new Date();
                // The history entry copies query and both languages from the request, so it
                // matches the lookup that produced it.
                final History history = new History(null, translateRequest.query, translateRequest.sourceLang, translateRequest.targetLang, date);
                final TranslatorSource translatorSource = new TranslatorSource(2, history);
                final TranslationMerger translationMerger = TranslationMerger.KEEP_RECORDS;
                // The language pair is resolved first. Each translator it yields is then turned
                // into a TranslatorSource through TranslatorFactory.
                k1.i_2 languages = (k1.i_2) languageRequest.transform(context2);
                k1.i_2 translations = new s1.f_2(languages, new FunctionAdapter(translatorFactory, context2, 1), 0);
                k1.i_2 results = (k1.i_2) resultMapper.transform(context2);
                ActionAdapter combiner = new ActionAdapter(combineCallback);
                Objects.requireNonNull(results, "source2 is null");
                // The translations and the mapped results are zipped, and combineCallback gets
                // both at once.
                k1.i_2 combined = new s1.d_2(new k1.i_2[]{translations, results}, new i.i_2(4, combiner), 1);
                k1.i_2 saved = (k1.i_2) translatorSource.transform(context2);
                ActionAdapter merger = new ActionAdapter(translationMerger);
                Objects.requireNonNull(saved, "source2 is null");
                // The saved-history source is zipped last. KEEP_RECORDS returns the combined
                // records and drops the Unit from the save, so the save must finish before
                // anything is emitted.
                return new s1.d_2(new k1.i_2[]{combined, saved}, new i.i_2(4, merger), 1);
            }
            default: {
                Context2 context2 = (Context2) obj;
                Intrinsics.f(context2, "x");
                k1.i_2 single = k1.i_2.a(new SubscribeTask(context2, this, 7));
                Intrinsics.e(single, "create(...)");
                return single;
            }
        }
    }
}
