/*
 * Drag-sortable adapter for the translator list held in a DataModel. Rows of type 77 get a title
 * card, and every other type gets an ImageTextHolder that shows a Translator's name. During a drag
 * the library calls onMoveItem, which reorders the model in place. onItemDragFinished then reports
 * the move to the optional ItemMoveListener and rebinds every row. The drag state flags on each
 * holder choose its background when it is rebound.
 */
package app.list;

import app.binding.LanguageItemBinding;
import app.databinding.TitleItemBinding;
import app.model.TranslationResult;
import app.dict.storage.Translator;
import app.ui.ClickHandler;
import app.ui.holder.ImageTextHolder;


import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

public final class TranslatorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<RecyclerView.ViewHolder> {
    public final DataModel model;
    /**
     * Optional. When it is null, finished drags still rebind the list but report nothing.
     */
    public ItemMoveListener listener;
    /**
     * One ClickHandler instance is shared by every translator row.
     */
    public final ClickHandler clickHandler;

    public TranslatorListAdapter(DataModel model) {
        this.model = model;
        clickHandler = new ClickHandler(5, this);
        setHasStableIds(true);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageTextHolder) {
            ImageTextHolder imageHolder = (ImageTextHolder) holder;
            // getValue must return a Translator for every row that is not a title.
            TranslationResult result = model.getItem(position);
            holder.itemView.setOnClickListener(clickHandler);

            Translator data = (Translator) result.getValue();
            LanguageItemBinding binding = imageHolder.binding;
            ((AppCompatTextView) binding.third).setText(data.name);

            int flags = imageHolder.getDragStateFlags();
            // Background is only restyled when the high flag bit is set
            if ((DraggableItemConstants.STATE_FLAG_IS_UPDATED & flags) != 0) {
                int bgRes;
                // The dragged row clears its foreground drawable's state, so a pressed look does
                // not stay on the moving row, and it gets its own background. While a drag is
                // running, the other rows get a second background, and with no drag running they
                // get a third.
                if ((flags & DraggableItemConstants.STATE_FLAG_IS_ACTIVE) != 0) {
                    Drawable background = ((FrameLayout) binding.second).getForeground();
                    if (background != null) {
                        background.setState(DataModel.EMPTY_STATE);
                    }
                    bgRes = 2131230808;
                } else {
                    if ((flags & DraggableItemConstants.STATE_FLAG_DRAGGING) != 0) {
                        bgRes = 2131230809;
                    } else {
                        bgRes = 2131230810;
                    }
                }
                ((FrameLayout) binding.second).setBackgroundResource(bgRes);
            }
        } else {
            // Holders of any other class are left unbound.
            if (!(holder instanceof SimpleViewHolder)) {
                return;
            }
            SimpleViewHolder titleHolder = (SimpleViewHolder) holder;
            ((TitleItemBinding) titleHolder.binding).title.setText(2131886155);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type except 77 is a translator row.
        if (viewType != 77) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ImageTextHolder(inflater, (RecyclerView) parent);
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(2131492939, parent, false);
        int id = 2131296803;

        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296803);
        // A missing title view fails at creation, with the resource name in the exception message.
        if (titleView == null) {
            String name = view.getResources().getResourceName(id);
            String msg = "Missing required view with ID: ";
            name = msg.concat(name);
            throw new NullPointerException(name);
        } else {
            ConstraintLayout cl = (ConstraintLayout) view;
            TitleItemBinding titleBinding = new TitleItemBinding(cl, titleView);
            return new SimpleViewHolder(titleBinding);
        }
    }

    @Override
    public final void onItemDragFinished(int from, int to, boolean result) {
        ItemMoveListener lst = listener;
        if (lst != null) {
            // The model was already reordered step by step by onMoveItem, so the listener only
            // receives the overall move from the starting to the final position.
            lst.onItemMoved(from, to);
        }
        // A full rebind clears the backgrounds that were set while dragging.
        notifyDataSetChanged();
    }

    @Override
    public final void onMoveItem(int from, int to) {
        model.moveItem(from, to);
    }

    @Override
    public final boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int localX, int localY) {
        ImageTextHolder imageHolder = (ImageTextHolder) holder;
        LanguageItemBinding binding = imageHolder.binding;

        FrameLayout container = (FrameLayout) binding.second;
        // A drag starts only when the touch lands on binding.fourth. The touch is first shifted by
        // the frame's position and its rounded translation, because isPointInView compares against
        // a box relative to the view's parent. Example: localX 50, frame left 10 and translationX
        // 0 give viewX 40.
        int offsetX = (int) (container.getTranslationX() + 0.5f);
        offsetX += container.getLeft();

        int offsetY = (int) (container.getTranslationY() + 0.5f);
        offsetY += container.getTop();

        int viewX = localX - offsetX;
        int viewY = localY - offsetY;

        return DataModel.isPointInView((AppCompatImageView) binding.fourth, viewX, viewY);
    }

    @Override
    public final ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        ImageTextHolder vh = (ImageTextHolder) holder;
        // Rows 1 through size - 1 can be dragged, so position 0 never moves. Example: with 5
        // items, the range is 1 to 4.
        return new ItemDraggableRange(1, model.size() - 1);
    }

    @Override
    public final boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Any drop inside the range is allowed.
        return true;
    }

    @Override
    public final void onItemDragStarted(int position) {
        // Rebinds every row so each one picks up its new drag state flags.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return model.size();
    }

    @Override
    public final long getItemId(int position) {
        // Stable ids come from each item's getId, and for the title row that id is 0.
        return model.getItem(position).getId();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 77 from TitleItem selects the title layout in onCreateViewHolder.
        return model.getItem(position).getType();
    }
}
