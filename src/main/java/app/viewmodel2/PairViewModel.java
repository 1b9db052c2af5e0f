package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

/**
 * Holds two separate LiveData values that start empty.
 */
public final class PairViewModel extends ScopedViewModel {

    public final MutableLiveData firstLiveData;
    public final MutableLiveData secondLiveData;

    public PairViewModel(ScheduledTask ctx) {
        super(ctx);
        firstLiveData = new MutableLiveData();
        secondLiveData = new MutableLiveData();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }
}
