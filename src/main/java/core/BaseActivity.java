package core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.lifecycle.ViewModelProvider;

import ltd.kran.dict.Dict;
import ltd.kran.dict.ui.layout.ViewInflater;

/**
 * Base of the app's activities: each one runs in the language and font scale that Dict keeps in its
 * contextWrapper (the saved prefs "b" and "c"), and inflates its views through ViewInflater. Its view
 * models come from the application (Dict), which is the app's view-model factory.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The application context must be Dict, or this cast throws. Locale and font scale come
        // from its saved contextWrapper, not from the incoming context.
        Configuration saved = ((Dict) newBase.getApplicationContext()).contextWrapper.getResources().getConfiguration();
        // Works on a copy of the incoming configuration, so every other field keeps the system
        // value.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // Only the first locale of the saved list is applied.
        configuration.setLocale(saved.getLocales().get(0));
        configuration.fontScale = saved.fontScale;
        // The activity's resources come from this derived context, so the saved language and scale
        // apply to every view it inflates.
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before AppCompat's own factory, which then stays out.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new ViewInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The application has to implement ViewModelProvider.Factory, or this cast throws.
        return (ViewModelProvider.Factory) getApplication();
    }
}
