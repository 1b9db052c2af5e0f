package tasks;

import app.dict.AppServices;
import dict.translate.Transform;
import dict.translate.SubscribeTask;
import dict.translate.TranslatorSource;
import app.adapters.ActionFunction;
import app.animation.ActionAdapter;
import io.reactivex.rxjava3.core.Single;

/**
 * A task around one name. Kind 0 reads the saved language (pref "b") when the name is null and
 * saves it otherwise; kind 1 gives the spelling file of that name; kind 2 gives the translator
 * with that identity, or the first one when the name is null.
 */
public final class NameTask extends Transform {
    public final String name;
    public final int kind;

    public NameTask(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        AppServices context2 = (AppServices) obj;
        switch (this.kind) {
            case 0:
                // A null name reads the pref and any other name writes it; an unset pref reads as
                // "".
                if (this.name == null) {
                    return Single.just(context2.getPreferences().getSharedPreferences().getString("b", ""));
                }
                // Single.create defers the save until subscription, so nothing is written here.
                return Single.create(new SubscribeTask(context2, this, 9));
            case 2:
                // Starts from the translator list of TranslatorSource kind 4 and picks one from
                // it.
                return ((Single) new TranslatorSource(4).apply(context2)).map(new ActionAdapter(new ActionFunction(10, this)));
            // Kind 1 and any unknown kind both take this branch.
            default:
                return Single.create(new SubscribeTask(context2, this, 16));
        }
    }
}
