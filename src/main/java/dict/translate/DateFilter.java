package dict.translate;

import app.context.Context2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DateFilter extends Transform {
    public final int kind;
    public final Date date;
    public final int count;

    /**
     * Kind 0 runs task code 4; any other kind runs code 5.
     */
    public DateFilter(Date date, int count, int kind) {
        this.kind = kind;
        this.date = date;
        this.count = count;
    }

    @Override
    public final Object transform(Object obj) {
        int kind = this.kind;
        Context2 context2 = (Context2) obj;
        // Only the SubscribeTask code differs between branches. Date and count are left for that
        // task to read through this instance.
        switch (kind) {
            case 0: {
                Intrinsics.f(context2, "x");
                k1.i_2 single = k1.i_2.a(new SubscribeTask(context2, this, 4));
                Intrinsics.e(single, "create(...)");
                return single;
            }
            default: {
                Intrinsics.f(context2, "x");
                k1.i_2 single2 = k1.i_2.a(new SubscribeTask(context2, this, 5));
                Intrinsics.e(single2, "create(...)");
                return single2;
            }
        }
    }
}
