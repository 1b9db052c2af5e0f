/*
 * Feeds a RecyclerView from a DataModel, choosing each row's layout from the item's own type code
 * and making pair rows horizontally swipeable through the advrecyclerview swipe callbacks.
 * getItemViewType hands the type to onCreateViewHolder, which inflates the matching layout, checks
 * its required child views and wires click listeners; onBindViewHolder then fills the holder
 * according to both holder class and item class. Taps become positions in ItemActionListener and
 * come back through notifyItemClicked to callbacks on the public listener field, so taps do
 * nothing until a caller sets it. Swipe handling reads the same DataModel to choose between a
 * removal action, a reset action or none.
 */
package app.list;

import binding.CardGroupBinding;
import app.databinding.SlidingCardBinding;
import binding.ImageItemBinding;
import binding.LanguageCardBinding;
import app.binding.LanguageItemBinding;
import binding.SimpleLayoutBinding;

import app.ui.holder.LanguagePairHolder;

import app.model.HistoryItem;
import app.model.TranslationItem;
import app.model.TranslationResult;

import app.dict.storage.History;
import app.dict.storage.Translator;

import app.swipe.CanceledSwipeAction;
import app.swipe.SwipedAction;

import app.ui.ClickHandler;

import util.ContextHelper;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function1;

public final class EntryListAdapter extends RecyclerView.Adapter implements SwipeableItemAdapter {
    /**
     * Callback holder set from outside: notifyItemClicked invokes its second field with the tapped
     * item, and ItemActionListener uses its third and fourth fields for deletions, so it must be
     * assigned before any tap is expected to act.
     */
    public LanguageItemBinding listener;
    /**
     * Single source for count, ids, view types and bound content; every adapter method indexes
     * into it with the RecyclerView position.
     */
    public final DataModel dataSource;

    public EntryListAdapter(DataModel dataSource) {
        this.dataSource = dataSource;
        // Must run before an observer is registered, since RecyclerView refuses to change
        // stable-id mode while the adapter has observers; getItemId supplies the ids.
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is fetched before the holder is inspected, so the position must be valid for
        // the data source even for holders that end up binding nothing.
        TranslationResult item = dataSource.getItem(position);
        TextView label;
        String text;
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            boolean isHistory = item instanceof HistoryItem;
            SlidingCardBinding binding = holder.binding;
            // History items set the title from the record's keyword and pass both language
            // identities to the holder, then return early; any other item reaching a pair holder
            // falls through to the shared setText below.
            if (isHistory) {
                HistoryItem historyItem = (HistoryItem) item;
                binding.title.setText(historyItem.item.keyword);
                History record = historyItem.item;
                holder.bindLanguagePair(historyItem, record.sIdentity, record.tIdentity);
                return;
            }
            label = binding.title;
            // A null text clears the title, so a recycled pair row does not keep another item's
            // keyword.
            text = null;
        } else {
            // Language cards show the translator's name and a flag chosen from its source and
            // target identity codes; an item that is not a TranslationItem leaves the card as it
            // was.
            if (viewHolder instanceof SimpleViewHolder && ((SimpleViewHolder) viewHolder).binding instanceof LanguageCardBinding) {
                SimpleViewHolder cardHolder = (SimpleViewHolder) viewHolder;
                if (item instanceof TranslationItem) {
                    TranslationItem pairItem = (TranslationItem) item;
                    LanguageCardBinding binding = (LanguageCardBinding) cardHolder.binding;
                    binding.title.setText(pairItem.item.name);
                    Translator pair = pairItem.item;
                    String from = pair.sIdentity;
                    boolean fromUyghur = "ug".equalsIgnoreCase(from);
                    // Codes compare case-insensitively, so a translator with source "UG" and
                    // target "zh" takes the second branch; any pair not listed gets the last,
                    // fallback resource.
                    String to = pair.tIdentity;
                    // Pick the flag drawable for the language pair
                    int flag = fromUyghur && "ug".equalsIgnoreCase(to) ? 2131230864
                            : "ug".equalsIgnoreCase(from) && "zh".equalsIgnoreCase(to) ? 2131230862
                            : "ug".equalsIgnoreCase(from) && "en".equalsIgnoreCase(to) ? 2131230863
                            : "zh".equalsIgnoreCase(from) && "ug".equalsIgnoreCase(to) ? 2131230839
                            : "en".equalsIgnoreCase(from) && "ug".equalsIgnoreCase(to) ? 2131230845 : 2131623936;
                    binding.flag.setImageResource(flag);
                }
                return;
            }
            // Only group cards remain to bind; holders from the image and animation layouts (types
            // 4 and 9) stop here with nothing bound.
            if (!(viewHolder instanceof SimpleViewHolder && ((SimpleViewHolder) viewHolder).binding instanceof CardGroupBinding)) {
                return;
            }
            SimpleViewHolder groupHolder = (SimpleViewHolder) viewHolder;
            if (!(item instanceof TranslationItem)) {
                return;
            }
            TranslationItem pairItem = (TranslationItem) item;
            label = ((CardGroupBinding) groupHolder.binding).title;
            // Group cards show only the translator name, which the shared setText below writes.
            text = pairItem.item.name;
        }
        label.setText(text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates one layout without attaching it, confirms its required children
        // exist and throws NullPointerException naming the first missing id; missingId moves to
        // the next id as lookups succeed, so the message points at the view actually absent.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View clickTarget;
        View.OnClickListener clickListener;
        // Type 2 builds a group card; its image child is only checked for presence and is not kept
        // in the binding.
        if (viewType == 2) {
            View root = inflater.inflate(2131492926, parent, false);
            int missingId = 2131296534;
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131296534) != null) {
                CardView card = (CardView) root;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131296803);
                if (title != null) {
                    CardGroupBinding binding = new CardGroupBinding(card, title);
                    SimpleViewHolder groupHolder = new SimpleViewHolder(binding);
                    holder = groupHolder;
                    clickTarget = ((CardGroupBinding) groupHolder.binding).root;
                    // Group cards and language cards share one handler class, the one that also
                    // selects history rows.
                    clickListener = new ItemActionListener(this, holder, 0);
                    clickTarget.setOnClickListener(clickListener);
                    return holder;
                }
                // Reached only when the image exists but the title does not, so the error names
                // the title id.
                missingId = 2131296803;
            }
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Type 3 builds a language card holding both flag and title; with the flag found but the
        // title missing, missingId already names the title when the exception is built.
        if (viewType == 3) {
            View root = inflater.inflate(2131492925, parent, false);
            int missingId = 2131296532;
            AppCompatImageView flag = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131296532);
            if (flag != null) {
                missingId = 2131296647;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131296647);
                if (title != null) {
                    CardView card = (CardView) root;
                    LanguageCardBinding binding = new LanguageCardBinding(card, flag, title);
                    SimpleViewHolder cardHolder = new SimpleViewHolder(binding);
                    holder = cardHolder;
                    clickTarget = ((LanguageCardBinding) cardHolder.binding).root;
                    clickListener = new ItemActionListener(this, holder, 0);
                    clickTarget.setOnClickListener(clickListener);
                    return holder;
                }
            }
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        // Type 1 is the swipeable pair row: a tap on its container goes through mode 0, and its
        // delete button, wired at the end of the method, goes through mode 1. The parent cast
        // requires the adapter to be attached to a RecyclerView.
        if (viewType == 1) {
            LanguagePairHolder pairHolder = new LanguagePairHolder(inflater, (RecyclerView) parent);
            holder = pairHolder;
            SlidingCardBinding binding = pairHolder.binding;
            binding.container.setOnClickListener(new ItemActionListener(this, pairHolder, 0));
            clickListener = new ItemActionListener(this, pairHolder, 1);
            clickTarget = binding.deleteButton;
        } else {
            if (viewType != 4) {
                // Any type outside 1, 2, 3, 4 and 9 is rejected, so getType values in the data
                // source must stay within this set.
                if (viewType != 9) {
                    throw new IllegalArgumentException();
                }
                // Type 9 inflates a layout whose animation view must exist but is not kept, and
                // its holder gets no click listener.
                View root = inflater.inflate(2131492928, parent, false);
                if ((LottieAnimationView) ViewBindings.findChildViewById(root, 2131296341) == null) {
                    String message = "Missing required view with ID: "
                            .concat(root.getResources().getResourceName(2131296341));
                    throw new NullPointerException(message);
                }
                ConstraintLayout layout = (ConstraintLayout) root;
                SimpleLayoutBinding binding = new SimpleLayoutBinding(layout);
                return new SimpleViewHolder(binding);
            }
            // Type 4 is an image row whose image view forwards taps through ClickHandler code 6
            // with this adapter.
            View root = inflater.inflate(2131492929, parent, false);
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131296531);
            if (image == null) {
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(2131296531));
                throw new NullPointerException(message);
            }
            ConstraintLayout layout = (ConstraintLayout) root;
            ImageItemBinding binding = new ImageItemBinding(layout, image);
            SimpleViewHolder plainHolder = new SimpleViewHolder(binding);
            holder = plainHolder;
            clickTarget = ((ImageItemBinding) plainHolder.binding).image;
            clickListener = new ClickHandler(6, this);
        }
        // Shared by the type 1 and type 4 branches, which only choose the target and listener
        // above.
        clickTarget.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * Forwards a tap to listener.second with the item at position; a missing listener, a holder no
     * longer bound (-1) or an index past the end, such as position 5 with 5 items, is ignored.
     */
    public final void notifyItemClicked(int position) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            if (position < dataSource.size()) {
                TranslationResult item = dataSource.getItem(position);
                ((Function1) listener.second).invoke(item);
            }
        }
    }

    @Override
    public final void onSetSwipeBackground(RecyclerView.ViewHolder viewHolder, int position, int type) {
        // Only pair rows have a swipe background; every background type other than neutral shows
        // it.
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            View background;
            int visibility;
            // Hide the swipe background while the item is at rest
            if (type == SwipeableItemConstants.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
                background = holder.binding.swipeBackground;
                visibility = View.GONE;
            } else {
                background = holder.binding.swipeBackground;
                visibility = View.VISIBLE;
            }
            background.setVisibility(visibility);
        }
    }

    @Override
    public final void onSwipeItemStarted(RecyclerView.ViewHolder viewHolder, int position) {
        // Requests a rebind of the swiped row as the swipe starts, so onBindViewHolder runs on it
        // again.
        notifyItemChanged(position);
    }

    @Override
    public final int onGetSwipeReactionType(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
        // Swipe is offered only for pair rows and only when DataModel.isPointInView accepts the
        // touch point for the container; returning 0 sets no swipe flags.
        if (viewHolder instanceof LanguagePairHolder) {
            ConstraintLayout container = ((LanguagePairHolder) viewHolder).binding.container;
            if (DataModel.isPointInView(container, x, y)) {
                return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
            }
        }
        return 0;
    }

    @Override
    public final SwipeResultAction onSwipeItem(RecyclerView.ViewHolder viewHolder, int position, int result) {
        // Returns an action for the library to apply: a CanceledSwipeAction or SwipedAction built
        // from this adapter, the position and a lookup from index to item, or null when no action
        // applies.
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            // Locked items, and result 1 at a valid position, always get a reset action instead of
            // a removal. A detached row (-1) has no item to look up.
            if ((position == RecyclerView.NO_POSITION || !dataSource.getItem(position).isSelected()) && (result != SwipeableItemConstants.RESULT_CANCELED || position == RecyclerView.NO_POSITION)) {
                // The removing swipe direction follows the layout direction
                if (ContextHelper.isRtl(holder) && result == SwipeableItemConstants.RESULT_SWIPED_RIGHT) {
                    // For example, in a right-to-left layout a right swipe on an unselected item
                    // gets a removal action, while a left swipe there falls through to null.
                    return new SwipedAction(this, position, index -> dataSource.getItem(index));
                }
                if (!ContextHelper.isRtl(holder) && result == SwipeableItemConstants.RESULT_SWIPED_LEFT) {
                    return new SwipedAction(this, position, index -> dataSource.getItem(index));
                }
                // A swipe in the non-removing direction gets no action.
                return null;
            }
            // Reached when the position is valid and the item reports isSelected() or the result
            // is RESULT_CANCELED.
            return new CanceledSwipeAction(this, position, index -> dataSource.getItem(index));
        }
        // Other holder types cannot start a swipe and get no action.
        return null;
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    @Override
    public final long getItemId(int position) {
        // Stable ids must be unique per item and unchanged while that item stays in the list,
        // since RecyclerView uses them to match rows across changes.
        return dataSource.getItem(position).getId();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's type code selects the branch in onCreateViewHolder and must be one of the
        // values handled there.
        return dataSource.getItem(position).getType();
    }
}
