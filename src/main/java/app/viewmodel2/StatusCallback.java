/*
 * Feeds DownloadViewModel's status and progress LiveData. Kind 0 turns an Outcome into status 16
 * on OutcomeSuccess and 32 otherwise. Any other kind stores each DownloadProgress, and sets status
 * 8 when the unzip starts.
 */
package app.viewmodel2;

import app.result.Outcome;
import app.result.OutcomeSuccess;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import progress.DownloadProgress;

public final class StatusCallback extends Lambda implements Function1 {

    public final DownloadViewModel viewModel;
    public final int kind;

    public StatusCallback(DownloadViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Outcome result = (Outcome) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                viewModel.status.setValue(Intrinsics.areEqual(result, OutcomeSuccess.INSTANCE) ? (byte) 16 : (byte) 32);
                return Unit.INSTANCE;
            }
            default: {
                DownloadProgress progress = (DownloadProgress) obj;
                Intrinsics.checkNotNullParameter(progress, "progress");
                viewModel.progress.setValue(progress);
                // Only the first report of a non-empty job, such as total 500 with downloaded 0,
                // sets 8. A later report with downloaded 100, or any report with total 0, only
                // updates progress.
                if (progress.total > 0L && progress.downloaded == 0L) {
                    viewModel.status.setValue((byte) 8);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
