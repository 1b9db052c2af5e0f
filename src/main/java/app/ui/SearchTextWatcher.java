package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.dict.storage.Translator;
import app.rx.ActionMapper;

/**
 * Sends each text change to the listener together with the screen's current translator.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchResultScreen owner;
    public final ActionMapper listener;

    public SearchTextWatcher(SearchResultScreen owner, ActionMapper listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Translator translator = this.owner.translator;
        // Changes made while no translator is chosen are dropped rather than queued.
        if (translator != null) {
            String text = charSequence != null ? charSequence.toString() : null;
            this.listener.invoke(translator, text, null);
        }
    }
}
