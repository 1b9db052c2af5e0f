package app.dict;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ltd.kran.dict.Dict;

import app.dict.storage.LocalStore;

/**
 * Holds the app's services as lazies, each built by ServiceFactory on first access.
 */
public final class AppServices {
    public final Dict context;

    public final Lazy appResources;
    public final Lazy<AlphabetFileProvider> alphabetFileProvider;
    public final Lazy dictionaryCache;
    public final Lazy dictionaryService;
    public final Lazy gdtAdState;

    public AppServices(Dict context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // created but not kept
        LazyKt.lazy(ComputationSchedulerFactory.INSTANCE);
        // These ids must match the cases in ServiceFactory.invoke(). Id 4 reaches the default
        // GdtAdState branch.
        this.appResources = LazyKt.lazy(new ServiceFactory(this, 1));
        this.dictionaryCache = LazyKt.lazy(new ServiceFactory(this, 3));
        this.dictionaryService = LazyKt.lazy(new ServiceFactory(this, 2));
        this.gdtAdState = LazyKt.lazy(new ServiceFactory(this, 4));
        this.alphabetFileProvider = LazyKt.lazy(new ServiceFactory(this, 0));
    }

    /**
     * Applies a language, a font scale or both by giving context.contextWrapper a new base
     * context. A call with both arguments null still replaces the base with an unchanged copy.
     */
    public final void updateConfiguration(String language, Float fontScale) {
        // Works on a copy so the live Resources configuration is not changed. The copy starts from
        // the wrapper's configuration, so a font scale change keeps the chosen language and back.
        Configuration configuration = new Configuration(this.context.contextWrapper.getResources().getConfiguration());
        // The locale changes only when language has a non-blank character. Null, empty or all-blank
        // input keeps the current locale. Both Java whitespace and Unicode space characters, such
        // as a no-break space, count as blank.
        if (language != null && language.length() >= 1) {
            int i = 0;
            while (true) {
                char c = language.charAt(i);
                if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                    configuration.setLocale(new Locale(language)); // Not blank
                    break;
                }
                // Stops at the last index. The loop is entered only when length is at least 1, so
                // charAt never runs past the end.
                if (i == language.length() - 1) {
                    break; // Only whitespace
                }
                i++;
            }
        }
        // A null fontScale keeps the current font scale.
        if (fontScale != null) {
            configuration.fontScale = fontScale.floatValue();
        }
        // The context comes from context itself, while the starting values came from
        // contextWrapper.
        Context configurationContext = this.context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(configurationContext, "createConfigurationContext(...)");
        // The configuration context becomes the base of context.contextWrapper.
        this.context.contextWrapper.setBaseContext(configurationContext);
    }

    public final AppResources getPreferences() {
        // Builds the service on first call. The cast holds only while factory case 1 yields
        // AppResources.
        return (AppResources) this.appResources.getValue();
    }

    public final LocalStore getLocalStore() {
        // Reads the lazy named dictionaryService (id 2). If its value is not a LocalStore, this
        // cast throws ClassCastException.
        return (LocalStore) this.dictionaryService.getValue();
    }

    public final DictionaryCache getDictionaryCache() {
        // Reads the lazy built by id 3, which must yield a DictionaryCache.
        return (DictionaryCache) this.dictionaryCache.getValue();
    }
}
