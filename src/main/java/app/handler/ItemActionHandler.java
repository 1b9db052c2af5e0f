package app.handler;

/**
 * The row actions of a paged list: its screen (owner), the open function and the delete function.
 * kind tells the favourites list (3) from the history list (4).
 */
public final class ItemActionHandler {
    /**
     * The click listeners cast owner to FavoritesScreen or HistoryScreen, and onItemClick and
     * onItemDelete to Function1.
     */
    public final Object owner;
    public final Object onItemClick;
    public final Object onItemDelete;
    public final int kind;

    public ItemActionHandler(Object owner, Object onItemClick, Object onItemDelete, int kind) {
        this.owner = owner;
        this.onItemClick = onItemClick;
        this.onItemDelete = onItemDelete;
        this.kind = kind;
    }
}
