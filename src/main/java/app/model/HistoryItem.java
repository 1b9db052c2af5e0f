/*
 * Wraps a History record as a TranslationResult entry, returning the record as its value and the
 * label as its string form, with a mutable selection flag.
 */
package app.model;

import app.dict.storage.History;

/**
 * Entry wrapping a History record. Unlike FavoriteItem, the caller picks the view type.
 */
public final class HistoryItem extends TranslationResult {
    public final long id;

    public final String label;
    public boolean selected;
    /**
     * View type set by the constructor and returned unchanged by getType, so two history entries
     * may report different types.
     */
    public final int type;
    public final History item;

    public HistoryItem(History item,long id,int type, String label) {
        this.item = item;
        this.id = id;
        this.type = type;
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
     * Returns the label as given, which is null if the constructor received null.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
