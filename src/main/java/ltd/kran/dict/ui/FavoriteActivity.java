package ltd.kran.dict.ui;

import android.os.Bundle;

import core.BaseActivity;
import ltd.kran.dict.ui.main.favorite.FavoriteFragment;

/**
 * The favourites list on its own, with its back arrow (from the Me tab).
 */
public final class FavoriteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; a recreated activity gets the fragment back from the fragment
        // manager, arguments included.
        if (savedInstanceState == null) {
            FavoriteFragment fragment = new FavoriteFragment();
            Bundle arguments = new Bundle();
            // Makes the fragment show its back arrow.
            arguments.putBoolean("ShowBackwardIcon", true);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
