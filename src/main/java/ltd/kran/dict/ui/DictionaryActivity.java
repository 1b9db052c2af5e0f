package ltd.kran.dict.ui;

import android.os.Bundle;

import core.BaseActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;

/**
 * The dictionary search on its own, for the translator of the intent's "IdentityName" (Home's
 * translator cards).
 */
public final class DictionaryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DictionaryFragment()).commit();
        }
    }
}
