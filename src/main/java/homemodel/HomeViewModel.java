package homemodel;

import androidx.lifecycle.MutableLiveData;

import app.rx.ScheduledTask;
import app.viewmodel2.ScopedViewModel;

/**
 * The Home tab's list: translator cards, the separator and the newest history rows.
 */
public final class HomeViewModel extends ScopedViewModel {
    /**
     * Starts with no value, so observers get nothing until a list is set.
     */
    public final MutableLiveData items = new MutableLiveData();

    public HomeViewModel(ScheduledTask context) {
        super(context);
    }
}
