package app.list;

import base.BaseItemHolder;

import binding.CardGroupBinding;
import binding.EntryItemBinding;
import binding.ImageItemBinding;
import binding.LanguageCardBinding;
import binding.LanguageItemBinding;
import binding.SimpleLayoutBinding;

import holders.CardGroupHolder;
import holders.LanguageCardHolder;
import app.ui.holder.LanguagePairHolder;
import holders.PlainHolder;

import items.HistoryItem;
import items.LanguagePairItem;
import items.TranslationResult;

import records.HistoryRecord;
import records.LanguagePair;

import swipe.SwipeRemoveAction;
import swipe.SwipeResetAction;

import app.ui.ClickHandler;
import ui.HolderClickHandler;

import util.LayoutUtils;

import U.D_2;
import U.d0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.function.Function;

/**
 * Adapter over a DataModel that builds a holder per view type and exposes swipe behaviour for
 * history rows; stable ids come from each item's getId.
 */
public final class EntryListAdapter extends D_2 implements a1.f_2 {
    public LanguageItemBinding listener;
    public final DataModel dataSource;

    public EntryListAdapter(DataModel dataSource) {
        this.dataSource = dataSource;
        // Stable ids are enabled, so every item must return a distinct, unchanging id from getId.
        N(true);
    }

    @Override
    public final void F(d0_2 viewHolder, int position) {
        TranslationResult item = dataSource.getItem(position);
        TextView label;
        String text;
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            boolean isHistory = item instanceof HistoryItem;
            EntryItemBinding binding = holder.binding;
            // History rows take title and language pair from the record and return early; any
            // other item in this holder gets its title cleared.
            if (isHistory) {
                HistoryItem historyItem = (HistoryItem) item;
                ((AppCompatTextView) binding.title).setText(historyItem.record.text);
                HistoryRecord record = historyItem.record;
                holder.bind(historyItem, record.source, record.translation);
                return;
            }
            label = (AppCompatTextView) binding.title;
            text = null;
        } else {
            if (viewHolder instanceof LanguageCardHolder) {
                BaseItemHolder cardHolder = (LanguageCardHolder) viewHolder;
                if (item instanceof LanguagePairItem) {
                    LanguagePairItem pairItem = (LanguagePairItem) item;
                    Z.a_2 binding = cardHolder.provider;
                    ((LanguageCardBinding) binding).title.setText(pairItem.pair.title);
                    LanguagePair pair = pairItem.pair;
                    String from = pair.from;
                    boolean fromUyghur = "ug".equalsIgnoreCase(from);
                    String to = pair.to;
                    // Pick the flag drawable for the language pair
                    int flag = fromUyghur && "ug".equalsIgnoreCase(to) ? 2131230864
                            : "ug".equalsIgnoreCase(from) && "zh".equalsIgnoreCase(to) ? 2131230862
                            : "ug".equalsIgnoreCase(from) && "en".equalsIgnoreCase(to) ? 2131230863
                            : "zh".equalsIgnoreCase(from) && "ug".equalsIgnoreCase(to) ? 2131230839
                            : "en".equalsIgnoreCase(from) && "ug".equalsIgnoreCase(to) ? 2131230845 : 2131623936;
                    ((LanguageCardBinding) binding).flag.setImageResource(flag);
                }
                // A card holder paired with a non-pair item is left as it was, not cleared.
                return;
            }
            if (!(viewHolder instanceof CardGroupHolder)) {
                return;
            }
            BaseItemHolder groupHolder = (CardGroupHolder) viewHolder;
            if (!(item instanceof LanguagePairItem)) {
                return;
            }
            LanguagePairItem pairItem = (LanguagePairItem) item;
            label = ((CardGroupBinding) groupHolder.provider).title;
            text = pairItem.pair.title;
        }
        label.setText(text);
    }

    @Override
    public final d0_2 H(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        d0_2 holder;
        View clickTarget;
        View.OnClickListener clickListener;
        if (viewType == 2) {
            View root = inflater.inflate(2131492926, parent, false);
            int missingId = 2131296534;
            // Each required child is looked up in turn; missingId tracks the one that failed, so
            // the thrown message names the exact view.
            if ((AppCompatImageView) F2.k_2.s(root, 2131296534) != null) {
                CardView card = (CardView) root;
                AppCompatTextView title = (AppCompatTextView) F2.k_2.s(root, 2131296803);
                if (title != null) {
                    CardGroupBinding binding = new CardGroupBinding(card, title);
                    CardGroupHolder groupHolder = new CardGroupHolder(binding);
                    holder = groupHolder;
                    clickTarget = ((CardGroupBinding) groupHolder.provider).root;
                    // Group cards and language cards share one handler class, told apart by codes
                    // 6 and 7.
                    clickListener = new HolderClickHandler(this, holder, 6);
                    clickTarget.setOnClickListener(clickListener);
                    return holder;
                }
                missingId = 2131296803;
            }
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        if (viewType == 3) {
            View root = inflater.inflate(2131492925, parent, false);
            int missingId = 2131296532;
            AppCompatImageView flag = (AppCompatImageView) F2.k_2.s(root, 2131296532);
            if (flag != null) {
                missingId = 2131296647;
                AppCompatTextView title = (AppCompatTextView) F2.k_2.s(root, 2131296647);
                if (title != null) {
                    CardView card = (CardView) root;
                    LanguageCardBinding binding = new LanguageCardBinding(card, flag, title);
                    LanguageCardHolder cardHolder = new LanguageCardHolder(binding);
                    holder = cardHolder;
                    clickTarget = ((LanguageCardBinding) cardHolder.provider).root;
                    clickListener = new HolderClickHandler(this, holder, 7);
                    clickTarget.setOnClickListener(clickListener);
                    return holder;
                }
            }
            String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }
        if (viewType == 1) {
            LanguagePairHolder pairHolder = new LanguagePairHolder(inflater, parent);
            holder = pairHolder;
            EntryItemBinding binding = pairHolder.binding;
            ((ConstraintLayout) binding.container).setOnClickListener(new ItemActionListener(this, pairHolder, 0));
            clickListener = new ItemActionListener(this, pairHolder, 1);
            clickTarget = (FrameLayout) binding.actionButton;
        } else {
            if (viewType != 4) {
                if (viewType != 9) {
                    throw new IllegalArgumentException();
                }
                View root = inflater.inflate(2131492928, parent, false);
                if ((LottieAnimationView) F2.k_2.s(root, 2131296341) == null) {
                    String message = "Missing required view with ID: "
                            .concat(root.getResources().getResourceName(2131296341));
                    throw new NullPointerException(message);
                }
                ConstraintLayout layout = (ConstraintLayout) root;
                // Type 9 holders get no click listener.
                SimpleLayoutBinding binding = new SimpleLayoutBinding(layout, 0);
                return new PlainHolder(binding);
            }
            View root = inflater.inflate(2131492929, parent, false);
            AppCompatImageView image = (AppCompatImageView) F2.k_2.s(root, 2131296531);
            if (image == null) {
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(2131296531));
                throw new NullPointerException(message);
            }
            ConstraintLayout layout = (ConstraintLayout) root;
            ImageItemBinding binding = new ImageItemBinding(layout, image);
            PlainHolder plainHolder = new PlainHolder(binding);
            holder = plainHolder;
            clickTarget = ((ImageItemBinding) plainHolder.provider).image;
            clickListener = new ClickHandler(6, this);
        }
        clickTarget.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * Same guards as removal: no listener, a detached position (-1) or a stale position past the
     * end make the click a no-op.
     */
    public final void notifyItemClicked(int position) {
        if (listener != null && position != -1) {
            DataModel dataSource = this.dataSource;
            if (position < dataSource.getCount()) {
                LanguageItemBinding listener = this.listener;
                TranslationResult item = dataSource.getItem(position);
                ((G1.l_2) listener.onSelect).b(item);
            }
        }
    }

    @Override
    public final void e(d0_2 viewHolder, int position, int type) {
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            View background;
            int visibility;
            // Hide the swipe background while the item is at rest
            if (type == 0) {
                background = (ConstraintLayout) holder.binding.background;
                visibility = 8;
            } else {
                background = (ConstraintLayout) holder.binding.background;
                visibility = 0;
            }
            background.setVisibility(visibility);
        }
    }

    @Override
    public final void m(d0_2 viewHolder, int position) {
        A(position);
    }

    @Override
    public final int p(d0_2 viewHolder, int position, int x, int y) {
        if (viewHolder instanceof LanguagePairHolder) {
            ConstraintLayout container = (ConstraintLayout) ((LanguagePairHolder) viewHolder).binding.container;
            // Only a touch inside the row container enables swiping; everywhere else returns 0, so
            // no gesture starts.
            if (DataModel.hitTest(container, x, y)) {
                return 8194;
            }
        }
        return 0;
    }

    @Override
    public final b1.a_2 q(d0_2 viewHolder, int position, int result) {
        if (viewHolder instanceof LanguagePairHolder) {
            LanguagePairHolder holder = (LanguagePairHolder) viewHolder;
            DataModel dataSource = this.dataSource;
            // Locked items, and result 1 at a valid position, always get a reset action instead of
            // a removal.
            if (!dataSource.getItem(position).isLocked() && (result != 1 || position == -1)) {
                // The removing swipe direction follows the layout direction
                if (LayoutUtils.isRtl(holder) && result == 4) {
                    return new SwipeRemoveAction(this, position, (Function<Integer, TranslationResult>) index -> dataSource.getItem(index));
                }
                if (!LayoutUtils.isRtl(holder) && result == 2) {
                    return new SwipeRemoveAction(this, position, (Function<Integer, TranslationResult>) index -> dataSource.getItem(index));
                }
                return null;
            }
            return new SwipeResetAction(this, position, (Function<Integer, TranslationResult>) index -> dataSource.getItem(index));
        }
        return null;
    }

    @Override
    public final int w() {
        return dataSource.getCount();
    }

    @Override
    public final long x(int position) {
        return dataSource.getItem(position).getId();
    }

    @Override
    public final int y(int position) {
        return dataSource.getItem(position).getViewType();
    }
}
