/*
 * Fixed header entry for the translator list. Its view type 77 matches the title layout in
 * TranslatorListAdapter, its id is 0, and it is never selected.
 */
package app.list;

import app.dict.storage.Translator;
import app.model.TranslationResult;

public final class TitleItem extends TranslationResult {

    @Override
    public final Object getValue() {
        // A new Translator is built on each call.
        return new Translator("", "", "", "");
    }

    @Override
    public final long getId() {
        return 0;
    }

    @Override
    public final int getType() {
        return 77;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final void setSelected(boolean selected) {
    }
}
