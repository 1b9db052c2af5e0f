package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import jvminternal.Intrinsics;
import app.rx.ScheduledTask;

public final class DownloadViewModel extends ScopedViewModel {

    /**
     * Both fields refer to the same LiveData object.
     */
    public final MutableLiveData statusAlias;
    public final MutableLiveData status;

    public final MutableLiveData progress;

    public DownloadViewModel(ScheduledTask ctx) {
        super(ctx);
        // Status starts at 0 before any callback runs.
        status = new MutableLiveData(0);
        statusAlias = status;
        progress = new MutableLiveData();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

}
