package app.adapters;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.PermissionsActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.VersionsActivity;

/**
 * Opens one settings screen chosen by kind; 0 to 3 map to fixed screens.
 */
public final class SettingsNavigator extends Lambda implements Function0 {
    public final int kind;
    public final SettingsActivity activity;

    public SettingsNavigator(SettingsActivity settingsActivity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.activity;
                context.startActivity(new Intent(context, LanguageSettingActivity.class));
                return Unit.INSTANCE;
            case 1:
                Context context2 = this.activity;
                context2.startActivity(new Intent(context2, FontScaleActivity.class));
                return Unit.INSTANCE;
            case 2:
                Context context3 = this.activity;
                context3.startActivity(new Intent(context3, VersionsActivity.class));
                return Unit.INSTANCE;
            case 3:
                Context context4 = this.activity;
                context4.startActivity(new Intent(context4, PermissionsActivity.class));
                return Unit.INSTANCE;
            // Any other kind fires an implicit debug action; startActivity throws if no activity
            // handles it.
            default:
                Intent intent = new Intent("ltd.kran.dict.DEBUG");
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
