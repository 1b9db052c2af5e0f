/*
 * Transform that holds a date, a count and a kind, and in apply wraps the AppServices context and
 * this in a SubscribeTask inside Single.create. Kind 0 selects task mode 4 and any other kind
 * selects mode 5. The date and count are not read here; they are only carried on this for the
 * task.
 */
package dict.translate;

import app.dict.AppServices;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DateFilter extends Transform {
    public final int kind;
    public final Date date;
    public final int count;

    /**
     * No argument is checked: date may be null and count is stored as given.
     */
    public DateFilter(Date date, int count, int kind) {
        this.kind = kind;
        this.date = date;
        this.count = count;
    }

    @Override
    public final Object apply(Object obj) {
        AppServices context2 = (AppServices) obj;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single = Single.create(new SubscribeTask(context2, this, 4));
                Intrinsics.checkNotNullExpressionValue(single, "create(...)");
                return single;
            }
            default: {
                Intrinsics.checkNotNullParameter(context2, "x");
                Single single2 = Single.create(new SubscribeTask(context2, this, 5));
                Intrinsics.checkNotNullExpressionValue(single2, "create(...)");
                return single2;
            }
        }
    }
}
