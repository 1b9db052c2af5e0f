package ltd.kran.dict;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.animation.ActionAdapter;
import app.dict.AppServices;
import app.rx.ScheduledTask;
import app.rx.ScheduledTaskImpl;

/**
 * The application. It keeps the app context for static use, the context wrapper that carries the
 * saved language and font scale, and the root task context (the AppServices service locator, work on
 * the computation scheduler, results on the main thread). As the view-model factory it builds
 * each view model around its own copy of that root.
 */
public final class Dict extends Application implements ViewModelProvider.Factory {
    public static Context context;

    public final MutableContextWrapper contextWrapper = new MutableContextWrapper(this);

    public ScheduledTask scope;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any service is built, so static users see the app from the start.
        context = this;
        AppServices context2 = new AppServices(this);
        scope = new ScheduledTaskImpl(context2, new ActionAdapter(4), new ActionAdapter(5));
        SharedPreferences preferences = context2.getPreferences().getSharedPreferences();
        // Applies the saved language (pref "b", "" when unset) and font scale (pref "c", 1.0 when
        // unset) at start-up.
        context2.updateConfiguration(preferences.getString("b", ""), preferences.getFloat("c", 1.0f));
    }

    /**
     * The app's own resources follow the chosen language and font scale: once AppServices has set the
     * wrapper's base, its resources are the application's, so names read through the app context
     * (the dictionary names) are in the chosen language too.
     */
    @Override
    public Resources getResources() {
        Context base = contextWrapper.getBaseContext();
        // Until a base is set, the wrapper points at this app. Asking it for resources would then
        // call back here without end, so the app's own resources are used.
        return base == this ? super.getResources() : base.getResources();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // Every view model class needs a public constructor taking one ScheduledTask. A class
            // without one fails with RuntimeException.
            return modelClass.getConstructor(ScheduledTask.class).newInstance(scope.copy());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
