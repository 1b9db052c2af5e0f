package app.adapters;

import app.ui.SettingsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ltd.kran.dict.R;
import ltd.kran.dict.ui.SettingsActivity;

import util.ContextHelper;

/**
 * Kind 0 opens the store listing, any other kind opens the website.
 */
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
                SettingsActivity settingsActivity = this.activity;
                // Falls back in order: market link, then the web download page, and only when both
                // fail is a toast shown.
                if (!SettingsActivity.openUrl(settingsActivity, "market://details?id=" + settingsActivity.getPackageName())) {
                    SettingsActivity settingsActivity2 = this.activity;
                    if (!SettingsActivity.openUrl(settingsActivity2, "https://a.app.qq.com/o/simple.jsp?pkgname=" + settingsActivity2.getPackageName())) {
                        Object[] objArr = new Object[0];
                        SettingsScreen notifier2 = this.notifier;
                        notifier2.showShortToast(ContextHelper.getString(notifier2, R.string.unsupport, objArr));
                    }
                }
                return Unit.INSTANCE;
            default:
                SettingsActivity settingsActivity3 = this.activity;
                // openUrl returning false means the link could not be opened, which triggers the
                // next fallback.
                if (!SettingsActivity.openUrl(settingsActivity3, "http://www.dictionary-site.example")) {
                    SettingsActivity settingsActivity4 = this.activity;
                    if (!SettingsActivity.openUrl(settingsActivity4, "https://a.app.qq.com/o/simple.jsp?pkgname=" + settingsActivity4.getPackageName())) {
                        Object[] objArr2 = new Object[0];
                        SettingsScreen notifier3 = this.notifier;
                        notifier3.showShortToast(ContextHelper.getString(notifier3, R.string.unsupport, objArr2));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
