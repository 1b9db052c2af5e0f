/*
 * Handles clicks for several lists and screens, with variant choosing how the single captured
 * target is read. Some branches call back with the last loaded item or its time, so the owner can
 * act on where the list ends. Others forward the clicked row's entry or the view to an optional
 * listener and do nothing when that listener is null. The default branch replays a GIF animation.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import app.binding.LanguageItemBinding;
import app.dict.storage.Favorite;
import app.dict.storage.History;
import app.model.HistoryItem;
import app.model.FavoriteItem;
import app.list.EntryListAdapter;
import app.list.TranslatorListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.list.IconViewHolder;
import app.list.SuggestionViewHolder;
import app.list.TextItemViewHolder;
import app.list.ItemMoveListener;
import pl.droidsonroids.gif.GifDrawable;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick and so the type target must have; every unlisted value, not just
     * 9, reaches the GIF branch.
     */
    public final int variant;
    public final Object target;

    public ClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                RecordListAdapter recordListAdapter = (RecordListAdapter) this.target;
                Intrinsics.checkNotNullParameter(recordListAdapter, "this$0");
                // Here entries and label are the variant-0 adapter's row list and its footer
                // callback.
                ArrayList list = (ArrayList) recordListAdapter.entries;
                Intrinsics.checkNotNullParameter(list, "<this>");
                // The footer created by RecordListAdapter uses this branch, and that adapter shows
                // the footer only when entries is non-empty, so that footer never reaches this
                // throw.
                if (list.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                ((Function1) recordListAdapter.label).invoke(list.get(list.size() - 1));
                return;
            case 1:
                HistoryScreen historyScreen = (HistoryScreen) this.target;
                Intrinsics.checkNotNullParameter(historyScreen, "this$0");
                LinkedList historyItems = historyScreen.dataSource.items;
                // The most recently loaded record is at the tail of the list; with no items the
                // time passed on is null, so an empty history calls back with (screen, null,
                // limit).
                History recordEntry = historyItems.isEmpty() ? null : ((HistoryItem) historyItems.get(historyItems.size() - 1)).item;
                Date modifiedAt = recordEntry != null ? recordEntry.time : null;
                historyScreen.callback.invoke(historyScreen, modifiedAt, historyScreen.limit);
                return;
            case 2:
                FavoritesScreen favoritesScreen = (FavoritesScreen) this.target;
                Intrinsics.checkNotNullParameter(favoritesScreen, "this$0");
                LinkedList favoriteItems = favoritesScreen.dataSource.items;
                // Works like the history branch, for favorites: the last item's time, or null when
                // empty, goes to the callback with the screen's limit.
                Favorite savedEntry = favoriteItems.isEmpty() ? null : ((FavoriteItem) favoriteItems.get(favoriteItems.size() - 1)).item;
                Date timestamp = savedEntry != null ? savedEntry.time : null;
                favoritesScreen.callback.invoke(favoritesScreen, timestamp, favoritesScreen.limit);
                return;
            case 3:
                ((Runnable) this.target).run();
                return;
            case 4:
                TextItemViewHolder rowHolder = (TextItemViewHolder) this.target;
                // A null listener makes the click do nothing rather than fail; the branches below
                // follow the same rule.
                Consumer consumer = rowHolder.owner.itemClickListener;
                if (consumer != null) {
                    consumer.accept(rowHolder.entry);
                    return;
                }
                return;
            case 5:
                ItemMoveListener itemMoveListener = ((TranslatorListAdapter) this.target).listener;
                if (itemMoveListener != null) {
                    // The clicked view itself, not an item, is passed on.
                    itemMoveListener.onItemSelected(view);
                    return;
                }
                return;
            case 6:
                LanguageItemBinding languageItemBinding = ((EntryListAdapter) this.target).listener;
                if (languageItemBinding != null) {
                    ((Function0) languageItemBinding.first).invoke();
                    return;
                }
                return;
            case 7:
                SuggestionViewHolder feedItemHolder = (SuggestionViewHolder) this.target;
                // The callback object's field is cast to Consumer at click time, so it must hold a
                // Consumer or be null; the header branch below does the same with supplier.
                Consumer itemConsumer = (Consumer) feedItemHolder.callback.entries;
                if (itemConsumer != null) {
                    itemConsumer.accept(feedItemHolder.entry);
                    return;
                }
                return;
            case 8:
                IconViewHolder feedHeaderHolder = (IconViewHolder) this.target;
                Consumer headerConsumer = (Consumer) feedHeaderHolder.callback.supplier;
                if (headerConsumer != null) {
                    headerConsumer.accept(feedHeaderHolder.entry);
                    return;
                }
                return;
            default:
                GifDrawable drawable = (GifDrawable) this.target;
                Intrinsics.checkNotNullParameter(drawable, "$drawable");
                // Only restarts when the animation has stopped; otherwise the click does nothing.
                if (!drawable.isRunning()) {
                    // reset comes before start so the replay begins from the first frame rather
                    // than where the animation stopped.
                    drawable.reset();
                    drawable.start();
                    return;
                } else {
                    return;
                }
        }
    }
}
