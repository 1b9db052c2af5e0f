/*
 * Handles a translator picked from the direction list: it stores the translator on the search
 * screen, writes its name into the app bar and runs a new search of the current input through an
 * ActionMapper of kind 3 tied to the dictionary fragment.
 */
package callbacks;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.SearchResultBinding;
import app.dict.storage.Translator;
import app.rx.ActionMapper;
import app.ui.SearchResultScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;

/**
 * Kind 5: the chosen translator reaches the dictionary screen, which shows its name and searches
 * the current input again in it.
 */
public final class ScreenCallback extends Lambda implements Function1 {
    public final Object screen;
    public final Object owner;
    public final int kind;

    /**
     * screen must be a SearchResultScreen and owner a DictionaryFragment, because invoke casts
     * both and throws ClassCastException otherwise.
     */
    public ScreenCallback(Object screen, Object owner, int kind) {
        super(1);
        this.screen = screen;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Translator translator = (Translator) obj;
        Intrinsics.checkNotNullParameter(translator, "translator");
        SearchResultScreen searchScreen = (SearchResultScreen) this.screen;
        // Setting the field before the search keeps later reads of searchScreen.translator in step
        // with the name shown in the app bar.
        searchScreen.translator = translator;
        ((AppCompatTextView) searchScreen.appBarBinding.third).setText(translator.name);
        // A null Editable becomes the empty string, so the search is still made with the new
        // translator even when the input holds nothing.
        Editable text = ((SearchResultBinding) searchScreen.binding).searchInput.getText();
        new ActionMapper((DictionaryFragment) this.owner, searchScreen, 3).invoke(translator, text != null ? text.toString() : "", null);
        return Unit.INSTANCE;
    }
}
