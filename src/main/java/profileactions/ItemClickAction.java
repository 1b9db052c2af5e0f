/*
 * Starts the activity behind one Me row from the fragment, using a plain intent with no extras,
 * and always returns Unit so it can serve as a Function0 callback.
 */
package profileactions;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ltd.kran.dict.ui.AboutActivity;
import ltd.kran.dict.ui.FavoriteActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.main.me.MeFragment;

/**
 * The Me rows; kind is the row: 0 edit profile, 1 notifications, 2 favourites, 3 history,
 * 4 settings, 5 feedback, 6 about. Rows without a screen do nothing.
 */
public final class ItemClickAction implements Function0<Unit> {
    public final MeFragment fragment;
    public final int kind;

    public ItemClickAction(MeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Only 2, 3, 4 and 6 open a screen; any other value, including ones outside 0 to 6, leaves
        // the fragment unchanged.
        switch (this.kind) {
            case 2:
                // requireContext throws when the fragment is not attached, so the row must be
                // clicked while its fragment is attached.
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), FavoriteActivity.class));
                break;
            case 3:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), HistoryActivity.class));
                break;
            case 4:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), SettingsActivity.class));
                break;
            case 6:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), AboutActivity.class));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
