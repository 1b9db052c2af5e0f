/*
 * A ScopedViewModel that adds one public MutableLiveData, data, which starts with no value;
 * scheduling and cleanup go to the given context.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

public final class DataViewModel extends ScopedViewModel {

    public final MutableLiveData data = new MutableLiveData();

    public DataViewModel(ScheduledTask context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
