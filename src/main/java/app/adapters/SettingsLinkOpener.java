/*
 * Settings action that tries links in a fixed order of fallbacks. Kind 0 starts with the app's
 * store listing built from the package name, and any other kind starts with a fixed website. Both
 * then fall back to a web store page for the same package.
 */
package app.adapters;

import app.ui.SettingsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ltd.kran.dict.R;
import ltd.kran.dict.ui.SettingsActivity;

import util.ContextHelper;

public final class SettingsLinkOpener extends Lambda implements Function0 {
    public final int kind;
    public final SettingsActivity activity;
    public final SettingsScreen notifier;

    public SettingsLinkOpener(SettingsActivity settingsActivity, SettingsScreen settingsDelegate, int kind) {
        super(0);
        this.kind = kind;
        this.activity = settingsActivity;
        this.notifier = settingsDelegate;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // openUrl's boolean drives the chain: the second link is tried only when the first
                // returns false, and the unsupported toast appears only when both do.
                if (!SettingsActivity.openUrl(activity, "market://details?id=" + activity.getPackageName())) {
                    if (!SettingsActivity.openUrl(activity, "https://a.app.qq.com/o/simple.jsp?pkgname=" + activity.getPackageName())) {
                        // The toast text is read through the notifier screen rather than through
                        // the activity.
                        notifier.showShortToast(ContextHelper.getString(notifier, R.string.unsupport));
                    }
                }
                return Unit.INSTANCE;
            default:
                if (!SettingsActivity.openUrl(activity, "http://www.dictionary-site.example")) {
                    if (!SettingsActivity.openUrl(activity, "https://a.app.qq.com/o/simple.jsp?pkgname=" + activity.getPackageName())) {
                        notifier.showShortToast(ContextHelper.getString(notifier, R.string.unsupport));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
