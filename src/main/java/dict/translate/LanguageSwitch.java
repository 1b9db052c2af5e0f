/*
 * Transform that, for an AppServices context, returns s1.b with Unit.a when current equals
 * requested. Otherwise it chains a ResultMapper(4) result with a DictionaryPageSearch callback
 * through s1.f_2.
 */
package dict.translate;

import app.adapters.DictionaryPageSearch;
import app.context.AppServices;
import dict.rx.ActionAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageSwitch extends Transform {
    public final int current;
    public final int requested;

    public LanguageSwitch(int current, int requested) {
        this.current = current;
        this.requested = requested;
    }

    @Override
    public final Object transform(Object obj) {
        AppServices context2 = (AppServices) obj;
        Intrinsics.f(context2, "x");
        k1.i_2 single;
        // Equal values skip ResultMapper and DictionaryPageSearch entirely.
        if (this.current == this.requested) {
            single = new s1.b(1, Unit.a);
        } else {
            ResultMapper resultMapper = new ResultMapper(4);
            DictionaryPageSearch callbackA = new DictionaryPageSearch(this, context2, 10);
            // ResultMapper runs on the same context that is passed to the callback, and s1.f_2
            // joins its result with the ActionAdapter-wrapped callback.
            k1.i_2 results = (k1.i_2) resultMapper.transform(context2);
            single = new s1.f_2(results, new ActionAdapter(callbackA), 1);
        }
        return single;
    }
}
