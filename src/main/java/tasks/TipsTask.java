package tasks;

import app.dict.AppServices;
import app.rx.AbstractSingle;
import dict.translate.SubscribeTask;
import io.reactivex.rxjava3.core.Single;

/**
 * Gives the pronunciation tip of one letter, by its alphabetic number.
 */
public final class TipsTask extends AbstractSingle {
    public final int alphabetic;

    public TipsTask(int alphabetic) {
        this.alphabetic = alphabetic;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be AppServices, or the cast throws; SubscribeTask gets this task along
        // with it.
        return Single.create(new SubscribeTask(this, (AppServices) obj, 14));
    }
}
