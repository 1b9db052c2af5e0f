package app.viewmodel2;

import base.EmptyValue;
import download.Progress;
import functions.Function1;
import jvminternal.BinaryFunction;
import jvminternal.Intrinsics;
import model.Result;
import model.SuccessResult;

/**
 * Updates the download view model: kind 0 maps a finished Result to a status, other kinds record
 * progress.
 */
public final class StatusCallback extends BinaryFunction implements Function1 {

    public final DownloadViewModel viewModel;
    public final int kind;

    public StatusCallback(DownloadViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Result result = (Result) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // Status 16 means success and 32 means any other result.
                viewModel.status.setValue(Intrinsics.areEqual(result, SuccessResult.INSTANCE) ? (byte) 16 : (byte) 32);
                return EmptyValue.INSTANCE;
            }
            default: {
                Progress progress = (Progress) obj;
                Intrinsics.checkNotNullParameter(progress, "progress");
                DownloadViewModel viewModel = this.viewModel;
                viewModel.progress.setValue(progress);
                // Status 8 is set only when the total is known and nothing has arrived yet, for
                // example total 500, current 0.
                if (progress.total > 0L && progress.current == 0L) {
                    viewModel.status.setValue((byte) 8);
                }
                return EmptyValue.INSTANCE;
            }
        }
    }
}
