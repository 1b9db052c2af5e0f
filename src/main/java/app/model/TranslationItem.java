/*
 * Wraps a Translator record as a TranslationResult entry whose id and view type come from the
 * constructor and whose selection flag is mutable.
 */
package app.model;

import app.dict.storage.Translator;

public final class TranslationItem extends TranslationResult {
    public final long id;
    /**
     * Caller-supplied view type; getType returns it unchanged.
     */
    public final int type;
    public final Translator item; // Translator
    public boolean selected;

    public TranslationItem(Translator item,  long id, int type) {
        this.item = item;
        this.id = id;
        this.type = type;
    }

    @Override // app.model.TranslationResult
    public final Object getValue() {
        return this.item;
    }

    @Override // app.model.TranslationResult
    public final long getId() {
        return this.id;
    }

    @Override // app.model.TranslationResult
    public final int getType() {
        return this.type;
    }

    @Override // app.model.TranslationResult
    public final boolean isSelected() {
        return this.selected;
    }

    @Override // app.model.TranslationResult
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the Translator's name field, so item must be non-null or this throws a
     * NullPointerException.
     */
    @Override
    public final String toString() {
        return this.item.name;
    }
}
