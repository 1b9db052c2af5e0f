package favoritemodel;

import app.rx.ScheduledTask;
import app.viewmodel2.ScopedViewModel;

/**
 * The favourites list's scope for its page and delete tasks; no state of its own.
 */
public final class FavoriteViewModel extends ScopedViewModel {
    /**
     * The context is the per-model copy that the application's factory passes in.
     */
    public FavoriteViewModel(ScheduledTask context) {
        super(context);
    }
}
