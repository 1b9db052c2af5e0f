/*
 * Marker entry with view type 9 that carries no value and can never be selected, since setSelected
 * ignores its argument.
 */
package app.model;

public final class FooterItem extends TranslationResult {
    public final long id;

    public FooterItem(long id) {
        this.id = id;
    }

    /**
     * Returns null, so code reading entry values must handle footers.
     */
    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final int getType() {
        return 9;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }

    @Override
    public final void setSelected(boolean selected) {
    }
}
