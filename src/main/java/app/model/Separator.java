package app.model;

import kotlin.Unit;

/**
 * Divider entry, always of type 4. Selection is stored but starts false.
 */
public final class Separator extends TranslationResult {
    public final long id;
    public final int type;
    public boolean selected = false;
    public final Object value;

    public Separator(long id) {
        super();
        Unit unit = Unit.INSTANCE;
        this.id = id;
        this.type = 4;
        // The value is the shared Unit instance, so getValue never returns null for a
        // separator.
        this.value = unit;
    }

    @Override // app.model.TranslationResult
    public final Object getValue() {
        return this.value;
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
}
