package app.ui.holder;

import app.R;
import app.databinding.SlidingCardBinding;

import app.ui.base.ItemHolderMarker;
import app.ui.gesture.GestureState;
import app.ui.swipe.SwipeListener;
import app.ui.util.ItemHolderUtils;

import kotlin.jvm.internal.Intrinsics;

import app.translation.TranslationResult;
import app.language.LanguageCodes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import androidx.viewbinding.ViewBindings;

/**
 * Sliding card holder that keeps horizontal offsets, the last touch coordinates and an animate
 * flag for swipe handling.
 */
public final class LanguagePairHolder extends RecyclerView.ViewHolder implements ItemHolderMarker, SwipeListener {

    public final SlidingCardBinding binding;

    public final GestureState gestureState;
    /**
     * The hidden offsets are fixed at construction and sit one unit past the starting icon and
     * content offsets (-65537 against -65536, 65537 against 65536), so they never equal those
     * starting values.
     */
    public final float offsetLeftHidden;
    public final float offsetRightHidden;
    public int lastTouchX;
    public int lastTouchY;

    public float slideOffset;
    public float contentOffset;
    public float iconOffset;
    public float pendingOffset;

    public boolean animate;

    public LanguagePairHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        super(LanguagePairHolder.inflateItemView(inflater, parent));
        binding = LanguagePairHolder.bindViews(this.getItemView());
        gestureState = new GestureState();
        lastTouchX = 0;
        lastTouchY = 0;
        animate = true;
        // These are placeholder values until bindLanguagePair replaces them with fractions
        // computed from measured widths.
        iconOffset = -65536.0F;
        offsetLeftHidden = -65537.0F;
        contentOffset = 65536.0F;
        offsetRightHidden = 65537.0F;
        // align the text to the right in right-to-left layouts, otherwise to the left
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(this.getItemView(), 2131296554);
        text.setGravity(ItemHolderUtils.isRtl(this) ? 5 : 3);
    }

    @NonNull
    private static View inflateItemView(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");

        return inflater.inflate(2131492938, parent, false);
    }

    @NonNull
    private static SlidingCardBinding bindViews(@NonNull View rootView) {
        int id = R.id.container;
        ConstraintLayout childContainer = ViewBindings.findChildViewById(rootView, R.id.container);
        if (childContainer != null) {
            id = R.id.content;
            FrameLayout childContent = ViewBindings.findChildViewById(rootView, R.id.content);
            if (childContent != null) {
                id = R.id.icon;
                AppCompatImageView childIcon = ViewBindings.findChildViewById(rootView, R.id.icon);
                if (childIcon != null) {
                    id = 2131296530;
                    AppCompatImageView childMsDropArrow = ViewBindings.findChildViewById(rootView, 2131296530);
                    if (childMsDropArrow != null) {
                        id = 2131296554;
                        AppCompatTextView childText = ViewBindings.findChildViewById(rootView, 2131296554);
                        if (childText != null) {
                            id = R.id.view_group;
                            ConstraintLayout childViewGroup = ViewBindings.findChildViewById(rootView, R.id.view_group);
                            if (childViewGroup != null) {
                                return new SlidingCardBinding((CardView) rootView, childContainer, childContent,
                                        childIcon, childText, childViewGroup);
                            }
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @NonNull
    @Override
    public View getItemView() {
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return view;
    }

    @NonNull
    @Override
    public Context getContext() {
        return ItemHolderUtils.getContext(this);
    }

    @NonNull
    @Override
    public Locale getLocale() {
        return ItemHolderUtils.getLocale(this);
    }

    /**
     * Offsets are the share of the card width taken by the content view. For example, 300 px of
     * content in a 1000 px card gives 0.3. If both widths are still 0, the float division gives
     * NaN.
     */
    public final void bindLanguagePair(@NonNull TranslationResult item,
                                       String slIdentity, String tlIdentity) {
        Intrinsics.checkNotNullParameter(slIdentity, "slIdentity");
        Intrinsics.checkNotNullParameter(tlIdentity, "tlIdentity");

        // setting the offset to be used on the coordinates of both components.

        float fromLocationY = ((FrameLayout) this.binding.content).getWidth() * 1.0F
                / ((CardView) this.binding.root).getWidth();

        // In right-to-left layouts the content offset is positive and the icon stays at 0.
        // Left-to-right mirrors this with negative values. slideOffset takes the fraction only
        // while the item is expanded.
        if (ItemHolderUtils.isRtl(this)) {
            this.contentOffset = fromLocationY;
            this.iconOffset = 0.0F;
            this.slideOffset = !item.isExpanded() ? 0.0F : fromLocationY;
        } else {
            this.iconOffset = -fromLocationY;
            this.contentOffset = 0.0F;
            this.slideOffset = item.isExpanded() ? -fromLocationY : 0.0F;
        }

        // setting the language pair image for the source and target languages.

        int imageRes = LanguageCodes.matches("ug", slIdentity)
                && LanguageCodes.matches("ug", tlIdentity) ? 2131230927 :

                LanguageCodes.matches("ug", slIdentity)
                        && LanguageCodes.matches("zh", tlIdentity) ? 2131230925 :

                        LanguageCodes.matches("ug", slIdentity)
                                && LanguageCodes.matches("en", tlIdentity) ? 2131230926 :

                                LanguageCodes.matches("zh", slIdentity)
                                        && LanguageCodes.matches("ug", tlIdentity) ? 2131230923 :

                                        LanguageCodes.matches("en", slIdentity)
                                                && LanguageCodes.matches("ug", tlIdentity) ? 2131230924
                                                : 2131623936;

        ((AppCompatImageView) binding.icon).setImageResource(imageRes);
    }

}
