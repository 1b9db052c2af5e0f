/*
 * Consumer that subscribes a task on a DownloadViewModel for each received value. Kind 0 takes a
 * language string and runs a NameTask with a TaskCallback of kind 9. Any other kind takes a
 * Boolean and runs an ArabicShaper with callback kind 8.
 */
package app.adapters;

import app.rx.AbstractSingle;
import app.viewmodel2.DownloadViewModel;

import dict.translate.ArabicShaper;

import tasks.NameTask;

import java.util.function.Consumer;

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
                String language = (String) obj;
                // The same language value goes to both the task and its callback.
                AbstractSingle.subscribe(new NameTask(language, 0), viewModel, new TaskCallback(language, viewModel, 9), 10);
                return;
            default:
                Boolean agreed = (Boolean) obj;
                ArabicShaper flagTask = new ArabicShaper(agreed);
                AbstractSingle.subscribe(flagTask, viewModel, new TaskCallback(agreed, viewModel, 8), 10);
                return;
        }
    }
}
