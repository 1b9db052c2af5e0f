package app.adapters;

import app.rx.AbstractSingle;
import app.viewmodel2.DownloadViewModel;

import dict.translate.ArabicShaper;

import tasks.NameTask;

import java.util.function.Consumer;

/**
 * Kind 0 expects a String and any other kind a Boolean, each starting a task on the download view
 * model.
 */
public final class ValueConsumer implements Consumer {
    public final int kind;
    public final DownloadViewModel viewModel;

    public ValueConsumer(DownloadViewModel downloadViewModel, int kind) {
        this.kind = kind;
        this.viewModel = downloadViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                DownloadViewModel downloadViewModel = this.viewModel;
                // The callback tag, 9 here and 8 for the flag branch, selects which handler
                // TaskCallback runs.
                AbstractSingle.subscribe(new NameTask(str, 0), downloadViewModel, new TaskCallback(str, downloadViewModel, 9), 10);
                return;
            default:
                Boolean bool = (Boolean) obj;
                DownloadViewModel downloadViewModel2 = this.viewModel;
                ArabicShaper flagTask = new ArabicShaper(bool);
                AbstractSingle.subscribe(flagTask, downloadViewModel2, new TaskCallback(bool, downloadViewModel2, 8), 10);
                return;
        }
    }
}
