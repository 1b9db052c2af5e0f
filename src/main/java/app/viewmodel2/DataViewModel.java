package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import jvminternal.Intrinsics;
import scope.Scope;

public final class DataViewModel extends ScopedViewModel {

    /**
     * Starts without a value until something sets it.
     */
    public final MutableLiveData data = new MutableLiveData();

    public DataViewModel(Scope context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

}
