/*
 * Settings action that starts one screen chosen by kind: 0 language, 1 font scale, 2 versions, 3
 * permissions. Any other kind sends an implicit intent with a fixed debug action.
 */
package app.adapters;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.PermissionsActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.VersionsActivity;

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
                // Each branch uses the settings activity as context, passes no extras and returns
                // Unit.
                activity.startActivity(new Intent(activity, LanguageSettingActivity.class));
                return Unit.INSTANCE;
            case 1:
                activity.startActivity(new Intent(activity, FontScaleActivity.class));
                return Unit.INSTANCE;
            case 2:
                activity.startActivity(new Intent(activity, VersionsActivity.class));
                return Unit.INSTANCE;
            case 3:
                activity.startActivity(new Intent(activity, PermissionsActivity.class));
                return Unit.INSTANCE;
            default:
                // This intent carries only an action and no component, so its target is whatever
                // activity declares that action in an intent filter.
                Intent intent = new Intent("ltd.kran.dict.DEBUG");
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
