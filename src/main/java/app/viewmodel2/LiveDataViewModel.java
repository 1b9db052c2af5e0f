package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.rx.ScheduledTask;

/**
 * View model that exposes four independent LiveData holders, each empty until set, on top of its
 * Scope.
 */
public final class LiveDataViewModel extends ScopedViewModel {
    public final MutableLiveData currentLanguage = new MutableLiveData();
    // Single-shot: the saved language restarts the app once, not again after a rotation.
    public final OwnerAwareLiveData savedLanguage = new OwnerAwareLiveData();
    public final MutableLiveData currentFontScale = new MutableLiveData();
    // Single-shot, like savedLanguage, for the saved font scale.
    public final OwnerAwareLiveData savedFontScale = new OwnerAwareLiveData();

    public LiveDataViewModel(ScheduledTask ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

}
