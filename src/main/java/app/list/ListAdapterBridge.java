package app.list;

import app.databinding.LanguageItemBinding;
import app.databinding.TitleItemBinding;
import app.items.TranslationResult;
import app.model.Translator;
import app.ui.ClickHandler;
import app.ui.holder.ImageTextHolder;
import app.ui.holder.ItemHolderI;

import U.D_2;
import U.d0_2;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for the language list, with drag-to-reorder support. It uses stable ids taken from the
 * model.
 */
public final class ListAdapterBridge extends D_2 implements X0.c_2 {
    public final DataModel model;
    public ItemMoveListener listener;
    public final ClickHandler clickHandler;

    public ListAdapterBridge(DataModel model) {
        this.model = model;
        clickHandler = new ClickHandler(5, this);
        // Turns on stable ids; getStableId on each item supplies the id.
        N(true);
    }

    @Override
    public final void F(d0_2 holder, int position) {
        if (holder instanceof ImageTextHolder) {
            ImageTextHolder imageHolder = (ImageTextHolder) holder;
            TranslationResult result = model.getItem(position);
            holder.a.setOnClickListener(clickHandler);

            Translator data = (Translator) result.createData();
            LanguageItemBinding binding = imageHolder.binding;
            ((AppCompatTextView) binding.title).setText(data.name);

            // Reads the tracker's state bits. Bit 1 gives the drag background and clears the
            // foreground state; bit 0 gives the second background; otherwise the third is used.
            int tag = imageHolder.gestureTracker.a;
            // Background is only restyled when the high flag bit is set
            if ((0x80000000 & tag) != 0) {
                int bgRes;
                if ((tag & 2) != 0) {
                    Drawable background = ((FrameLayout) binding.container).getForeground();
                    if (background != null) {
                        background.setState(DataModel.EMPTY_STATE);
                    }
                    bgRes = 2131230808;
                } else {
                    if ((tag & 1) != 0) {
                        bgRes = 2131230809;
                    } else {
                        bgRes = 2131230810;
                    }
                }
                ((FrameLayout) binding.container).setBackgroundResource(bgRes);
            }
        } else {
            // Any other holder type is left unbound.
            if (!(holder instanceof ItemHolderI)) {
                return;
            }
            ItemHolderI titleHolder = (ItemHolderI) holder;
            ((TitleItemBinding) titleHolder.binding).title.setText(2131886155);
        }
    }

    @Override
    public final d0_2 H(RecyclerView recyclerView, int viewType) {
        // View type 77 is the placeholder title row. Every other type gets an image-and-text row.
        if (viewType != 77) {
            LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
            return new ImageTextHolder(inflater, recyclerView);
        }

        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        H1.f_2.f(inflater, "inflater");
        View view = inflater.inflate(2131492939, recyclerView, false);
        int id = 2131296803;

        AppCompatTextView titleView = (AppCompatTextView) F2.k_2.s(view, 2131296803);
        // Fails right away with the resource name if the layout has no title view.
        if (titleView == null) {
            String name = view.getResources().getResourceName(id);
            String msg = "Missing required view with ID: ";
            name = msg.concat(name);
            throw new NullPointerException(name);
        } else {
            ConstraintLayout cl = (ConstraintLayout) view;
            TitleItemBinding titleBinding = new TitleItemBinding(cl, titleView);
            return new ItemHolderI(titleBinding);
        }
    }

    @Override
    public final void b(int from, int to) {
        ItemMoveListener lst = listener;
        if (lst != null) {
            lst.onItemMoved(from, to);
        }
        z();
    }

    @Override
    public final void g(int from, int to) {
        model.moveItem(from, to);
    }

    /**
     * A drag starts only when the touch falls on the drag handle. Touch points are turned into
     * container-relative coordinates, with translation rounded to the nearest pixel.
     */
    @Override
    public final boolean u(d0_2 holder, int localX, int localY) {
        ImageTextHolder imageHolder = (ImageTextHolder) holder;
        LanguageItemBinding binding = imageHolder.binding;

        FrameLayout container = (FrameLayout) binding.container;
        int offsetX = (int) (container.getTranslationX() + 0.5f);
        offsetX += container.getLeft();

        int offsetY = (int) (container.getTranslationY() + 0.5f);
        offsetY += container.getTop();

        int viewX = localX - offsetX;
        int viewY = localY - offsetY;

        return DataModel.isPointInView((AppCompatImageView) binding.dragHandle, viewX, viewY);
    }

    @Override
    public final H.j_2 v(d0_2 holder) {
        ImageTextHolder vh = (ImageTextHolder) holder;
        // The range starts at 1, so position 0 takes no drop. It ends at the last index.
        return new H.j_2(1, model.size() - 1);
    }

    @Override
    public final int w() {
        return model.size();
    }

    @Override
    public final long x(int position) {
        return model.getItem(position).getStableId();
    }

    @Override
    public final int y(int position) {
        return model.getItem(position).getViewType();
    }
}
