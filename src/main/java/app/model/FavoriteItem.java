/*
 * Wraps a Favorite record as a TranslationResult entry with an id, a display label, view type 0
 * and a mutable selection flag.
 */
package app.model;

import app.dict.storage.Favorite;

public final class FavoriteItem extends TranslationResult {
    public boolean selected;
    public final Favorite item; // Favorite
    public final long id;
    /**
     * Returned by toString, so this is the text shown when the entry is rendered as a string.
     */
    public final String label;

    public FavoriteItem(Favorite item, long id, String label) {
        this.item = item;
        this.id = id;
        this.label = label;
    }
    @Override // app.model.TranslationResult
    public final Object getValue() {
        return this.item;
    }

    @Override // app.model.TranslationResult
    public final long getId() {
        return this.id;
    }

    /**
     * View type is fixed at 0, the same value articles and folders report.
     */
    @Override // app.model.TranslationResult
    public final int getType() {
        return 0;
    }

    @Override // app.model.TranslationResult
    public final boolean isSelected() {
        return this.selected;
    }

    @Override // app.model.TranslationResult
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
