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
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isRtl(ItemHolderMarker holder) {
        return TextUtils.getLayoutDirectionFromLocale(getLocale(holder)) == View.LAYOUT_DIRECTION_RTL;
    }
}
