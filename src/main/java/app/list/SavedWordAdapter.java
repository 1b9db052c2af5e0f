/*
 * Swipeable RecyclerView adapter for saved words. It runs in one of two modes fixed at
 * construction: mode 0 for favorites and mode 1 for history. Rows come from a DataModel and are
 * bound into LanguagePairHolder cards that show the keyword and its language pair. Open and delete
 * taps go to two shared listeners built by the constructor, and these look up the
 * ItemActionHandler stored in tag. Swipes start only inside a card's container, and onSwipeItem
 * turns a finished swipe into a SwipedAction or a CanceledSwipeAction that reads entries back from
 * the model by position.
 */
package app.list;

import app.databinding.SlidingCardBinding;
import app.model.HistoryItem;
import app.model.FavoriteItem;
import app.model.TranslationResult;
import app.swipe.CanceledSwipeAction;
import app.swipe.SwipedAction;
import app.ui.holder.LanguagePairHolder;

import util.ContextHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Function;

public final class SavedWordAdapter extends RecyclerView.Adapter implements SwipeableItemAdapter {
    /**
     * Set from outside to an ItemActionHandler. The click listeners read it on every tap and
     * ignore taps while it is null.
     */
    public Object tag;
    /**
     * 0 selects the favorite branch of every switch, and any other value takes the history branch.
     */
    public final int mode;
    public final View.OnClickListener openListener;
    public final View.OnClickListener deleteListener;
    public final DataModel model;

    /**
     * Builds the favorites variant. Both listeners are FavoriteClickListener instances, with mode
     * 0 for opening and mode 1 for deleting.
     */
    public SavedWordAdapter(DataModel model) {
        mode = 0;
        this.model = model;
        openListener = new FavoriteClickListener(this, 0);
        deleteListener = new FavoriteClickListener(this, 1);
        // Stable ids come from the item ids returned by getItemId.
        setHasStableIds(true);
    }

    /**
     * This overload builds the history variant with HistoryClickListener instances. The byte
     * argument only tells it apart from the first constructor.
     */
    public SavedWordAdapter(DataModel model, byte variant) {
        mode = 1;
        this.model = model;
        openListener = new HistoryClickListener(this, 0);
        deleteListener = new HistoryClickListener(this, 1);
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguagePairHolder vh = (LanguagePairHolder) holder;

        // Both branches set the title from the entry's keyword and pass the source and target
        // identities to bindLanguagePair. Only the cast differs.
        switch (mode) {
            case 0: {
                FavoriteItem item = (FavoriteItem) this.model.getItem(position);
                ((AppCompatTextView) vh.binding.title).setText(item.item.keyword);
                FavoriteItem faveItem = item;
                String fromLang = faveItem.item.sIdentity;
                String toLang = faveItem.item.tIdentity;
                vh.bindLanguagePair(item, fromLang, toLang);
                return;
            }
            default: {
                HistoryItem item = (HistoryItem) model.getItem(position);
                HistoryItem histItem = item;

                ((AppCompatTextView) vh.binding.title).setText(histItem.item.keyword);
                histItem = item;

                String histFrom = histItem.item.sIdentity;
                String histTo = histItem.item.tIdentity;
                vh.bindLanguagePair(item, histFrom, histTo);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same two listener instances are set on every card this creates. They find the row at
        // tap time, so recycled holders need no listener rebinding.
        switch (mode) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                LanguagePairHolder holder = new LanguagePairHolder(inflater, (RecyclerView) parent);

                SlidingCardBinding binding = holder.binding;
                ConstraintLayout container = (ConstraintLayout) binding.container;
                // These casts match what the constructor assigned: mode 0 always holds
                // FavoriteClickListener.
                FavoriteClickListener openClick = (FavoriteClickListener) this.openListener;
                container.setOnClickListener(openClick);

                FrameLayout deleteArea = (FrameLayout) binding.deleteButton;
                FavoriteClickListener deleteClick = (FavoriteClickListener) this.deleteListener;
                deleteArea.setOnClickListener(deleteClick);
                return holder;
            default:
                LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
                LanguagePairHolder holder2 = new LanguagePairHolder(inflater2, (RecyclerView) parent);

                SlidingCardBinding binding2 = holder2.binding;
                ConstraintLayout container2 = (ConstraintLayout) binding2.container;
                // Mode 1 always holds HistoryClickListener, so this cast matches the second
                // constructor.
                HistoryClickListener openClick2 = (HistoryClickListener) this.openListener;
                container2.setOnClickListener(openClick2);

                FrameLayout deleteArea2 = (FrameLayout) binding2.deleteButton;
                HistoryClickListener deleteClick2 = (HistoryClickListener) this.deleteListener;
                deleteArea2.setOnClickListener(deleteClick2);
                return holder2;
        }
    }

    @Override
    public final void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
        LanguagePairHolder vh = (LanguagePairHolder) holder;

        switch (mode) {
            case 0:
                ConstraintLayout deleteArea2 = (ConstraintLayout) vh.binding.swipeBackground;
                // The swipe background is hidden only in type 0 and shown in every other type.
                int visibility = (type == 0) ? View.GONE : View.VISIBLE;
                deleteArea2.setVisibility(visibility);
                return;
            default:
                ConstraintLayout deleteArea = (ConstraintLayout) vh.binding.swipeBackground;
                int visibility2 = (type == 0) ? View.GONE : View.VISIBLE;
                deleteArea.setVisibility(visibility2);
                return;
        }
    }

    @Override
    public final void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position) {
        LanguagePairHolder vh = (LanguagePairHolder) holder;

        switch (mode) {
            case 0:
                // Rebinds every row when a swipe begins.
                notifyDataSetChanged();
                break;
            default:
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int localX, int localY) {
        LanguagePairHolder vh = (LanguagePairHolder) holder;

        // Returns 8194 only when the touch point lies inside the card's container, tested in the
        // holder's local coordinates. A touch anywhere else returns 0.
        switch (mode) {
            case 0:
                ConstraintLayout container2 = (ConstraintLayout) vh.binding.container;
                Intrinsics.checkNotNullExpressionValue(container2, "container");
                return DataModel.isPointInView(container2, localX, localY) ? 8194 : 0;
            default:
                ConstraintLayout container = (ConstraintLayout) vh.binding.container;
                Intrinsics.checkNotNullExpressionValue(container, "container");
                return DataModel.isPointInView(container, localX, localY) ? 8194 : 0;
        }
    }

    @Override
    public final SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
        LanguagePairHolder vh = (LanguagePairHolder) holder;

        switch (mode) {
            case 0:
                DataModel model = this.model;
                // NO_POSITION gives a null item, which passes the first check and also meets the
                // second, so the direction tests below decide the result.
                TranslationResult item = position == RecyclerView.NO_POSITION ? null : model.getItem(position);
                // Selectable items always get a cancel action. Other items get a swipe action for
                // a right or a left swipe, depending on the holder check; any other result gets null.
                if ((item == null || !item.isSelected()) && (result != SwipeableItemConstants.RESULT_CANCELED || position == RecyclerView.NO_POSITION)) {
                    // RTL layouts mirror the delete direction. Example: in LTR, RESULT_SWIPED_LEFT
                    // on an unselected item returns a SwipedAction, while RESULT_SWIPED_RIGHT
                    // falls through to null.
                    if (ContextHelper.isRtl(vh) && result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
                        // The action gets a lookup function instead of the item, so the item is
                        // read from the model only when the action calls it.
                        return new SwipedAction(this, position, (Function<Integer, TranslationResult>) pos -> model.getItem(pos));
                    }
                    if (!ContextHelper.isRtl(vh) && result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
                        return new SwipedAction(this, position, (Function<Integer, TranslationResult>) pos -> model.getItem(pos));
                    }
                    return null;
                }
                return new CanceledSwipeAction(this, position, (Function<Integer, TranslationResult>) pos -> model.getItem(pos));
            default:
                // Same decision as the favorites branch, made against this adapter's model.
                DataModel model2 = this.model;
                TranslationResult item2 = position == RecyclerView.NO_POSITION ? null : model2.getItem(position);
                if ((item2 == null || !item2.isSelected()) && (result != SwipeableItemConstants.RESULT_CANCELED || position == RecyclerView.NO_POSITION)) {
                    if (ContextHelper.isRtl(vh) && result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
                        return new SwipedAction(this, position, (Function<Integer, TranslationResult>) pos -> model2.getItem(pos));
                    }
                    if (!ContextHelper.isRtl(vh) && result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
                        return new SwipedAction(this, position, (Function<Integer, TranslationResult>) pos -> model2.getItem(pos));
                    }
                    return null;
                }
                return new CanceledSwipeAction(this, position, (Function<Integer, TranslationResult>) pos -> model2.getItem(pos));
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return this.model.size();
            default:
                return this.model.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode) {
            case 0:
                // The cast must match the mode. An entry of the other kind throws
                // ClassCastException.
                return ((FavoriteItem) this.model.getItem(position)).id;
            default:
                return ((HistoryItem) this.model.getItem(position)).id;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0:
                FavoriteItem item = (FavoriteItem) this.model.getItem(position);
                // getClass() throws if the entry is null. Favorites always report view type 0.
                item.getClass();
                return 0;
            default:
                HistoryItem histItem = (HistoryItem) this.model.getItem(position);
                // History rows report their stored type field as the view type.
                return histItem.type;
        }
    }
}
