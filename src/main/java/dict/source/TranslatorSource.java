package dict.source;

import app.adapters.ActionFunction;
import app.animation.ActionAdapter;
import app.dict.AppServices;
import app.dict.storage.Translator;
import dict.translate.Transform;
import dict.translate.SubscribeTask;
import io.reactivex.rxjava3.core.Single;

/**
 * A task around one value. Built with a Translator it yields that translator's dictionary;
 * otherwise kind picks the SubscribeTask job: 1 saves the font scale (Float), 2 saves a history
 * entry, 3 loads letters (Integer), 4 gives a letter's sound file.
 */
public final class TranslatorSource extends Transform {
    public final int kind;
    public final Object value;

    /**
     * Kind 0 always holds a Translator as its value.
     */
    public TranslatorSource(Translator translator) {
        this.kind = 0;
        this.value = translator;
    }

    public TranslatorSource(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        AppServices context2 = (AppServices) obj;
        switch (this.kind) {
            case 0:
                // Kind 0 loads through dict.translate.TranslatorSource and maps the result through
                // an ActionFunction that holds this source.
                return ((Single) new dict.translate.TranslatorSource(3).apply(context2)).map(new ActionAdapter(new ActionFunction(9, this)));
            case 1:
                // A null scale reads the saved one (pref "c", 1 when unset); a value is saved.
                if (this.value == null) {
                    return Single.just(context2.getPreferences().getSharedPreferences().getFloat("c", 1.0f));
                }
                // SubscribeTask kind 8 casts this object to dict.source.TranslatorSource and its
                // value to Float.
                return Single.create(new SubscribeTask(context2, this, 8));
            case 2:
                // SubscribeTask kind 11 reads the value as a History.
                return Single.create(new SubscribeTask(context2, this, 11));
            case 3:
                // SubscribeTask kind 13 reads the value as Int?. A null or non-positive number
                // loads every letter of type 1.
                return Single.create(new SubscribeTask(context2, this, 13));
            default:
                // Every kind other than 0 to 3 comes here. The value must be a LetterEntry.
                return Single.create(new SubscribeTask(context2, this, 15));
        }
    }
}
