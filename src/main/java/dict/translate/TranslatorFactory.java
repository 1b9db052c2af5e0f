/*
 * Kotlin function reference object that turns a Translator into a new
 * dict.source.TranslatorSource. LookupAction uses the shared INSTANCE inside flatMap.
 */
package dict.translate;

import app.dict.storage.Translator;
import dict.source.TranslatorSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TranslatorFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * The signature string and owner class are only reflection metadata for the reference; invoke
     * does not read them.
     */
    public static final TranslatorFactory INSTANCE = new TranslatorFactory("<init>(Lltd/kran/dict/x/db/Translator;)V", TranslatorSource.class);

    public TranslatorFactory(String signature, Class owner) {
        super(1, owner, "<init>", signature, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Translator translator = (Translator) obj;
        Intrinsics.checkNotNullParameter(translator, "p0");
        return new TranslatorSource(translator);
    }
}
