package tasks;

import app.dict.AppServices;
import app.rx.AbstractSingle;
import dict.translate.SubscribeTask;
import functions.Mapping;
import io.reactivex.rxjava3.core.Observable;

/**
 * Unpacks the alphabet asset into the mapping's directory, emitting the progress as text.
 */
public final class UnpackTask extends AbstractSingle {
    public final Mapping mapping;

    public UnpackTask(Mapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public final Object apply(Object obj) {
        // Unlike TipsTask this gives an Observable, so several progress texts can arrive before it
        // completes; the argument must be AppServices.
        return Observable.create(new SubscribeTask(this, (AppServices) obj, 12));
    }
}
