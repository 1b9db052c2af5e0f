/*
 * A ScopedViewModel that adds two public MutableLiveData fields, records and favoriteState, both
 * created without a value; scheduling and cleanup go to the given context.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

public final class PairViewModel extends ScopedViewModel {

    public final MutableLiveData records;
    public final MutableLiveData favoriteState;

    public PairViewModel(ScheduledTask ctx) {
        super(ctx);
        records = new MutableLiveData();
        favoriteState = new MutableLiveData();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }
}
