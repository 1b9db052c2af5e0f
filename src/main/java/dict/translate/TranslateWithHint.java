package dict.translate;

import app.adapters.ActionFunction;
import app.adapters.CallbackA;
import app.context.Context2;
import dict.db.Translator;
import dict.lang.Language;
import dict.rx.ActionAdapter;
import dict.source.TranslatorSource;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateWithHint extends Transform {
    public final Translator translator;
    public final String hint;
    public final Language language;
    public final int size;

    public TranslateWithHint(Translator translator, String str, Language language) {
        Intrinsics.f(translator, "translator");
        this.translator = translator;
        this.hint = str;
        this.language = language;
        // The size is fixed at 15 for every instance and is not a constructor argument.
        this.size = 15;
    }

    @Override
    public final Object transform(Object obj) {
        Context2 context2 = (Context2) obj;
        Intrinsics.f(context2, "x");
        Translator translator = this.translator;
        String str = this.hint;
        k1.i_2 single;
        // The translator is only queried for a non-empty hint. A null or empty hint gives an empty
        // result at once, with no source call.
        if (str != null && str.length() != 0) {
            TranslatorSource translatorSource = new TranslatorSource(translator);
            CallbackA callbackA = new CallbackA(context2, this, 11);
            ActionFunction actionFunction = new ActionFunction(8, this);
            // The two callbacks run in sequence. The ActionFunction step sees what callbackA
            // returns.
            single = ((k1.i_2) translatorSource.transform(context2)).c(new ActionAdapter(callbackA)).c(new ActionAdapter(actionFunction));
        } else {
            // The empty result still carries the translator and language, so downstream code
            // handles it like a real one.
            single = new s1.b(1, new TranslationResult(translator, this.language, EmptyList.a));
        }
        return single;
    }
}
