package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import app.adapters.ActivityCallback;
import app.adapters.TaskCallback;
import app.dict.AppServices;
import app.rx.AbstractSingle;
import app.rx.ScheduledTask;
import dict.translate.ArabicShaper;
import dict.translate.TranslatorCallback;
import dict.translate.TranslatorWriter;
import io.reactivex.rxjava3.core.Single;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The splash's first-run flow. status: 1 language row, 2 agreement row, 8 unzipping, 16 ad SDK
 * started, 32 leave the splash. progress holds the unzip's DownloadProgress.
 */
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
        status = new MutableLiveData((byte) 0);
        statusAlias = status;
        progress = new MutableLiveData();
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    /**
     * The saved (or just picked) language: none yet shows the language row, otherwise the saved
     * agreement is read.
     */
    public final void onLanguage(String language) {
        if (StringsKt.isBlank(language)) {
            status.setValue((byte) 1);
            return;
        }
        AbstractSingle.subscribe(new ArabicShaper((Boolean) null), this, new TaskCallback(null, this, 8), 10);
    }

    /**
     * Agreed: the dictionary data is unzipped; otherwise the agreement row is shown.
     */
    public final void onAgreement(Boolean agreed) {
        if (agreed) {
            startUnzip();
        } else {
            status.setValue((byte) 2);
        }
    }

    /**
     * Unzips the bundled dictionaries unless their .ini files are there, reporting progress; then
     * the ad step runs. A failed unzip leaves the splash.
     */
    public final void startUnzip() {
        AppServices context = (AppServices) getValue();
        StatusCallback onProgress = new StatusCallback(this, 1);
        ActivityCallback initAd = new ActivityCallback(0, this, DownloadViewModel.class, "initAd", "initAd()V", 15);
        Single.create(new TranslatorWriter(context, 2)).flatMapObservable(new TranslatorCallback(context, 1))
                .subscribeOn(getPerformScheduler().get())
                .observeOn(getNotifyScheduler().get())
                .subscribe(onProgress::invoke, error -> status.setValue((byte) 32), initAd::invoke);
    }
}
