package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import jvminternal.Intrinsics;
import scope.Scope;

/**
 * View model that exposes four independent LiveData holders, each empty until set, on top of its
 * Scope.
 */
public final class LiveDataViewModel extends ScopedViewModel {
    public final MutableLiveData firstLiveData = new MutableLiveData();
    public final MutableLiveData secondLiveData = new MutableLiveData();
    public final MutableLiveData thirdLiveData = new MutableLiveData();
    public final MutableLiveData fourthLiveData = new MutableLiveData();

    public LiveDataViewModel(Scope ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

}
