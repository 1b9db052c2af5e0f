/*
 * Holds one ordered list of TranslationResult entries for a RecyclerView adapter, along with an
 * int type that sets how entries are cast: 1 reads them as FavoriteItem, 2 as HistoryItem, and
 * other types as plain TranslationResult. Adapters read the list through size and getItem and
 * reorder it through moveItem. Click listeners remove entries from items directly and then notify
 * their adapter. trimTrailingFooter keeps the tail of the list in a fixed shape, and isPointInView
 * is a hit test that the swipe and drag code share.
 */
package app.list;

import android.view.View;

import java.util.LinkedList;

import app.model.HistoryItem;
import app.model.FavoriteItem;
import app.model.FooterItem;
import app.model.TranslationResult;

public final class DataModel {
    /**
     * Zero-length state array. Assigning it to a drawable clears any pressed or focused state, as
     * TranslatorListAdapter does for the foreground of a dragged row.
     */
    public static final int[] EMPTY_STATE = new int[0];
    public final int type;
    /**
     * Shared and mutable: listeners outside this class remove entries from it directly, so the
     * adapter that owns it must be notified after any such change.
     */
    public final LinkedList items;

    public DataModel(int type) {
        this.type = type;

        // Every type gets its own fresh LinkedList. The type only changes how entries are cast
        // when they are read or moved.
        switch (type) {
            case 1:
                items = new LinkedList();
                break;
            case 2:
                items = new LinkedList();
                break;
            case 3:
                items = new LinkedList();
                break;
            default:
                items = new LinkedList();
                break;
        }
    }

    /**
     * Hit test in the parent's coordinate space. The view's layout box is shifted by its
     * translation, which is converted by adding 0.5 and truncating toward zero, and all four edges
     * are inclusive. Example: left 10, right 110 and translationX 2.6 give an offset of 3, so any
     * x from 13 to 113 hits.
     */
    public static final boolean isPointInView(View view, int x, int y) {
        int offsetX = (int) (view.getTranslationX() + 0.5f);
        int offsetY = (int) (view.getTranslationY() + 0.5f);
        int left = view.getLeft() + offsetX;
        int right = view.getRight() + offsetX;
        int top = view.getTop() + offsetY;
        int bottom = view.getBottom() + offsetY;
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public FavoriteItem getFavoriteAt(int index) {
        // The bounds check makes a bad index fail with the index in the message. The cast throws
        // ClassCastException if the entry is not a FavoriteItem.
        if (index < 0 || index >= items.size()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return (FavoriteItem) items.get(index);
    }

    public HistoryItem getHistoryAt(int index) {
        if (index < 0 || index >= items.size()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }
        return (HistoryItem) items.get(index);
    }

    /**
     * Every type reports the list size, so the switch does not change the result.
     */
    public final int size() {
        switch (type) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }

    // Keeps a single footer at the end unless the last item is a history entry
    public void trimTrailingFooter() {
        // First drops one trailing FooterItem, if there is one, so repeated calls do not stack
        // footers.
        if (!items.isEmpty()) {
            int index = items.size() - 1;
            TranslationResult last = (TranslationResult) items.get(index);
            if (last instanceof FooterItem) {
                items.remove(index);
            }
        }
        // Then appends a footer whose constructor argument is its own position. Example: [a,
        // footer] becomes [a], and if a is not a HistoryItem, FooterItem(1) is added at index 1,
        // giving [a, footer] again. An empty list stays empty.
        if (!items.isEmpty()) {
            int index = items.size() - 1;
            TranslationResult last = (TranslationResult) items.get(index);
            if (!(last instanceof HistoryItem)) {
                items.add(new FooterItem(index + 1));
            }
        }
    }

    /**
     * Types 1 and 2 go through the typed getters, so an entry of the wrong kind fails with
     * ClassCastException here instead of at the caller.
     */
    public final TranslationResult getItem(int index) {
        switch (type) {
            case 0:
                if (index < 0 || index >= items.size()) {
                    throw new IndexOutOfBoundsException("index = " + index);
                }
                return (TranslationResult) items.get(index);
            case 1:
                return getFavoriteAt(index);
            case 2:
                return getHistoryAt(index);
            default:
                if (index < 0 || index >= items.size()) {
                    throw new IndexOutOfBoundsException("index = " + index);
                }
                return (TranslationResult) items.get(index);
        }
    }

    /**
     * Removes and then inserts, so to is an index into the list after the removal. Example: [a, b,
     * c] with from 0 and to 2 gives [b, c, a]. Equal indices leave the list untouched.
     */
    public final void moveItem(int from, int to) {
        switch (type) {
            case 0:
                if (from != to) {
                    TranslationResult item = (TranslationResult) items.remove(from);
                    items.add(to, item);
                }
                break;
            case 1:
                if (from != to) {
                    FavoriteItem item = (FavoriteItem) items.remove(from);
                    items.add(to, item);
                }
                break;
            case 2:
                if (from != to) {
                    HistoryItem item = (HistoryItem) items.remove(from);
                    items.add(to, item);
                }
                break;
            default:
                if (from != to) {
                    TranslationResult item = (TranslationResult) items.remove(from);
                    items.add(to, item);
                }
                break;
        }
    }
}
