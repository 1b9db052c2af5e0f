package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import language.LanguageCodes;
import ltd.kran.dict.ui.layout.ViewInflater;

/**
 * The typeface a view's text takes: in Uyghur the bundled Uyghur font (loaded once, then kept in
 * ViewInflater.typefaceCache); otherwise none, so the view keeps its own.
 */
public final class TypefaceResolver {
    public static final String UYGHUR_FONT = "fonts/AlkatipBasmaTom.ttf";

    private TypefaceResolver() {
    }

    public static Typeface resolve(View view) {
        Context context = view.getContext();
        // Only the first locale counts, so a second preferred language of Uyghur gets no font.
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if (!LanguageCodes.matches("ug", language)) {
            return null;
        }
        // Holding the cache lock across the check and the load means two threads never both load
        // the font.
        synchronized (ViewInflater.typefaceCache) {
            Typeface typeface = (Typeface) ViewInflater.typefaceCache.get(UYGHUR_FONT);
            if (typeface == null) {
                // The assets come from the application context so the cached font keeps no
                // activity alive.
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), UYGHUR_FONT);
                ViewInflater.typefaceCache.put(UYGHUR_FONT, typeface);
            }
            return typeface;
        }
    }
}
