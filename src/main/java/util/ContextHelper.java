package util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import viewbase.ItemHolderMarker;

/**
 * Context, locale and strings of a view wrapper, all read from its root view's context.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static Context getContext(ItemHolderMarker holder) {
        return holder.getItemView().getContext();
    }

    public static Locale getLocale(ItemHolderMarker holder) {
        return getContext(holder).getResources().getConfiguration().getLocales().get(0);
    }

    public static String getString(ItemHolderMarker holder, int id, Object... args) {
        Context context = getContext(holder);
        // With no arguments the string is returned unformatted, so a literal percent sign in it is
        // neither parsed nor changed.
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static String versionName(Context context) {
        try {
            // Gives an empty string, never an exception, when the package is not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Callers can show this empty string directly; it is never null from this branch.
            return "";
        }
    }

    /**
     * Runs a task whose apply gives an Observable, on the context's schedulers like
     * AbstractSingle.subscribe: each item goes to onNext, then onComplete, or onError.
     */
    public static void launchTask(app.rx.AbstractSingle task, app.rx.ScheduledTask context, kotlin.jvm.functions.Function1 onNext,
            kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function0 onComplete, int flags) {
        // The task's apply must give an Observable, or this cast throws; the context's value is
        // what apply receives.
        io.reactivex.rxjava3.core.Observable observable = (io.reactivex.rxjava3.core.Observable) task.apply(context.getValue());
        // Work is subscribed on the perform scheduler, and items, errors and completion are
        // delivered on the notify scheduler.
        observable.subscribeOn(context.getPerformScheduler().get())
                .observeOn(context.getNotifyScheduler().get())
                .subscribe(onNext::invoke, error -> onError.invoke(error), onComplete::invoke);
    }

    public static boolean isRtl(ItemHolderMarker holder) {
        return TextUtils.getLayoutDirectionFromLocale(getLocale(holder)) == View.LAYOUT_DIRECTION_RTL;
    }
}
