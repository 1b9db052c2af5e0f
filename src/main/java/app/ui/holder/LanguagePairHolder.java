/*
 * Builds a swipeable card for one TranslationResult. The constructor inflates the card, binds six
 * children into a SlidingCardBinding and sets the text alignment from the layout direction.
 * bindLanguagePair is then called for each item to set the swipe limits, the resting slide and the
 * language pair icon. The swipe library moves only the view returned by getSwipeableContainerView,
 * within the limits set here. The limits come from measured widths, so a bind before layout gives
 * zero limits.
 */
package app.ui.holder;

import ltd.kran.dict.R;
import app.databinding.SlidingCardBinding;

import viewbase.ItemHolderMarker;
import util.ContextHelper;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.model.TranslationResult;
import language.LanguageCodes;

import android.content.Context;
import android.view.Gravity;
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
 * Swipeable word row; a swipe uncovers its delete button.
 */
public final class LanguagePairHolder extends AbstractSwipeableItemViewHolder implements ItemHolderMarker {

    public final SlidingCardBinding binding;

    public LanguagePairHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        super(LanguagePairHolder.inflateItemView(inflater, parent));
        binding = LanguagePairHolder.bindViews(this.getItemView());
        // align the text to the right in right-to-left layouts, otherwise to the left
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(this.getItemView(), 2131296554);
        // The id is the same one bindViews stored as its text child, so this lookup cannot return
        // null, and the alignment is read once at creation.
        text.setGravity(ContextHelper.isRtl(this) ? Gravity.RIGHT : Gravity.LEFT);
    }

    @Override
    public View getSwipeableContainerView() {
        // Swipes move this inner container and not the CardView root.
        return this.binding.container;
    }

    @NonNull
    private static View inflateItemView(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot false leaves attaching the card to the RecyclerView.
        return inflater.inflate(2131492938, parent, false);
    }

    @NonNull
    private static SlidingCardBinding bindViews(@NonNull View rootView) {
        // Lookups run in a fixed order: container, content, icon, childDropArrow, text,
        // view_group. id is updated before each lookup so the thrown message names the first child
        // that is absent.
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
                    AppCompatImageView childDropArrow = ViewBindings.findChildViewById(rootView, 2131296530);
                    if (childDropArrow != null) {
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
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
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
        return ContextHelper.getContext(this);
    }

    @NonNull
    @Override
    public Locale getLocale() {
        return ContextHelper.getLocale(this);
    }

    /**
     * Offsets are the share of the card width taken by the content view. For example, 300 px of
     * content in a 1000 px card gives 0.3. A card not laid out yet has no width and gives 0; the
     * swipe's start rebinds the row once it has one.
     */
    public final void bindLanguagePair(@NonNull TranslationResult item,
                                       String slIdentity, String tlIdentity) {
        // The Kotlin checks throw a NullPointerException naming whichever identity string is null.
        Intrinsics.checkNotNullParameter(slIdentity, "slIdentity");
        Intrinsics.checkNotNullParameter(tlIdentity, "tlIdentity");

        // setting the offset to be used on the coordinates of both components.

        float swipeAmount = this.binding.root.getWidth() == 0 ? 0.0F
                : this.binding.deleteButton.getWidth() * 1.0F
                / this.binding.root.getWidth();

        // In right-to-left layouts the row slides right by that share, and left in left-to-right
        // ones. It stays slid open while the item is selected.
        if (ContextHelper.isRtl(this)) {
            // Only rightward swipes are allowed here, up to the computed share; with 0.3, a
            // selected item rests at 0.3 and an unselected one at 0.
            setMaxRightSwipeAmount(swipeAmount);
            setMaxLeftSwipeAmount(0.0F);
            setSwipeItemHorizontalSlideAmount(!item.isSelected() ? 0.0F : swipeAmount);
        } else {
            // Leftward amounts are negative: a share of 0.3 gives a limit of -0.3, a selected item
            // rests at -0.3, and right swipes are disabled with 0.
            setMaxLeftSwipeAmount(-swipeAmount);
            setMaxRightSwipeAmount(0.0F);
            setSwipeItemHorizontalSlideAmount(item.isSelected() ? -swipeAmount : 0.0F);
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

        // imageRes comes from the first pair in the chain above that matches, checked as ug to ug,
        // ug to zh, ug to en, zh to ug, then en to ug, each with its own drawable; any other pair,
        // such as en to zh, falls through to the last resource.
        binding.icon.setImageResource(imageRes);
    }

}
