/*
 * Common contract for list entries: id, view type, value and selection state.
 */
package app.model;

public abstract class TranslationResult {
    public abstract long getId();

    public abstract int getType();

    public abstract Object getValue();

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected);
}
