package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import callbacks.QueryCallback;
import translation.Translator;

/**
 * Sends each text change to the listener together with the screen's current translator.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final TranslatorScreen owner;
    public final G1.q_2 listener;

    public SearchTextWatcher(TranslatorScreen owner, QueryCallback listener) {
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
            this.listener.c(translator, text, null);
        }
    }
}
