/*
 * Wraps a Folder as a TranslationResult entry with a fixed id, view type 0 and a selection flag.
 */
package app.model;

public final class FolderItem extends TranslationResult {
    public final long id;
    /**
     * Mutable timestamp, 0 until a caller assigns one; it has no effect on the entry's id, type,
     * value or selection.
     */
    public long timestamp = 0;

    public final Folder folder;
    public boolean selected;

    public FolderItem( long id,Folder folder) {
        this.id = id;
        this.folder = folder;
    }

    @Override // app.model.TranslationResult
    public final long getId() {
        return this.id;
    }

    @Override // app.model.TranslationResult
    public final int getType() {
        return 0;
    }

    @Override // app.model.TranslationResult
    public final Object getValue() {
        return this.folder;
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
