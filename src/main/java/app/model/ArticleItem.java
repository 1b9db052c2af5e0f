/*
 * Wraps an Article as a TranslationResult list entry with a fixed id, view type 0 and a mutable
 * selection flag that the selection methods read and write.
 */
package app.model;

public final class ArticleItem extends TranslationResult {
    public final long id;
    public final Article article;
    public boolean selected;

    public ArticleItem(long id, Article article) {
        this.id = id;
        this.article = article;
    }

    @Override // app.model.TranslationResult
    public final Object getValue() {
        return this.article;
    }

    @Override // app.model.TranslationResult
    public final long getId() {
        return this.id;
    }

    /**
     * The view type is always 0, whatever the article holds.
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
}
