package app.model;

import app.dict.storage.History;

/**
 * Entry wrapping a History record. Unlike FavoriteItem, the caller picks the view type.
 */
public final class HistoryItem extends TranslationResult {
    public final long id;

    public final String label;
    public boolean selected;
    public final int type;
    public final History item;

    public HistoryItem(History item,long j,int i, String str) {
        this.item = item;
        this.id = j;
        this.type = i;
        this.label = str;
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
    public final void setSelected(boolean z) {
        this.selected = z;
    }

    @Override
    public final String toString() {
        // Returns the label exactly as passed to the constructor, so it is null if the caller
        // passed null.
        return this.label;
    }
}
