/*
 * Forwards each edit of a search field to a listener, together with the owning screen's current
 * translator; the before-edit and after-edit callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.dict.storage.Translator;
import app.rx.ActionMapper;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchResultScreen owner;
    public final ActionMapper listener;

    public SearchTextWatcher(SearchResultScreen owner, ActionMapper listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Translator translator = this.owner.translator;
        // The translator is read on every change, so edits made while it is null are dropped and
        // are not replayed later.
        if (translator != null) {
            String text = s != null ? s.toString() : null;
            this.listener.invoke(translator, text, null);
        }
    }
}
