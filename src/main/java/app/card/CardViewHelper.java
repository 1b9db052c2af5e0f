/*
 * Builds and maintains a card's drawables from one ShapeAppearanceModel, which setShapeAppearance
 * copies to the background shape, the foreground shape and the ripple mask once that mask exists.
 * buildCardLayers lazily stacks the ripple, the foreground shape and a checked-only foreground
 * into a LayerDrawable. setForegroundDrawable swaps that top layer by id once the stack exists.
 * The inset methods turn corner treatments and maximum elevation into padding. wrapWithPadding
 * applies that padding to drawables, and updateInsets applies it to the view's content bounds and
 * card padding.
 */
package app.card;

import app.bindings.ViewBindings;
import app.res.Styleables;
import app.ripple.RippleStates;
import app.shadow.CornerParams;
import app.shadow.ShadowInsets;
import app.shape.AbsoluteCornerSize;
import app.shape.CutCornerTreatment;
import app.shape.EdgeCollection;
import app.shape.RoundedCornerTreatment;
import app.shape.ShapeAppearanceModel;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.animation.FunctionAdapter;

public final class CardViewHelper {
    /**
     * cos 45° is about 0.7071, so (1 − COS_45_DEG) is about 0.293. That is the share of a corner
     * size that a rounded corner pulls in from the bounds at 45°.
     */
    public static final double COS_45_DEG = Math.cos(Math.toRadians(45.0));
    /**
     * The foreground is registered only under this state, so the StateListDrawable shows it while
     * the card is checked and draws nothing otherwise.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public final ShapedCardView cardView;
    public final EdgeCollection shapeDrawable;
    public final EdgeCollection foregroundShapeDrawable;
    /**
     * updateInsets adds the computed corner inset to each of these four values to get the view's
     * content bounds.
     */
    public final Rect contentPadding = new Rect();
    public int cornerRadius;
    public int cardHeight;
    public int cardWidth;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable foregroundDrawable;
    public RippleDrawable rippleDrawable;
    public EdgeCollection rippleShapeDrawable;
    public LayerDrawable cardLayers;
    public Drawable backgroundDrawable;
    /**
     * When true, applyBackground leaves the view's background as it is and replaces only the
     * foreground.
     */
    public boolean isBackgroundSet = false;
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList foregroundTint;
    public boolean pendingUpdate;

    public CardViewHelper(ShapedCardView cardView, AttributeSet attrs) {
        this.cardView = cardView;
        EdgeCollection shape = new EdgeCollection(cardView.getContext(), attrs, 2130969196, 2131952284);
        this.shapeDrawable = shape;
        shape.initialize(cardView.getContext());
        shape.refresh();
        ShapeAppearanceModel.Builder builder = shape.state.shapeAppearanceModel.toBuilder();
        TypedArray typedArray = cardView.getContext().obtainStyledAttributes(attrs, Styleables.CARD_VIEW, 2130969196, 2131951855);
        // Index 3 of the card attributes, when present, overrides all four corner sizes of the
        // shape's own model with one absolute size.
        if (typedArray.hasValue(3)) {
            float dimension = typedArray.getDimension(3, 0.0f);
            builder.topLeftCornerSize = new AbsoluteCornerSize(dimension);
            builder.topRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomLeftCornerSize = new AbsoluteCornerSize(dimension);
        }
        // This must be created before setShapeAppearance runs, because that method skips a null
        // foreground shape, which would then never receive the model.
        this.foregroundShapeDrawable = new EdgeCollection();
        setShapeAppearance(builder.build());
        typedArray.recycle();
    }

    /**
     * Returns how far a corner pulls in from the bounding box. A rounded corner of size 10 gives
     * about 2.93, a cut one gives 5, and any other treatment gives 0.
     */
    public static float getCornerInset(ViewBindings corner, float size) {
        if (corner instanceof RoundedCornerTreatment) {
            return (float) ((1.0 - COS_45_DEG) * size);
        }
        if (corner instanceof CutCornerTreatment) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Returns the largest inset of the four corners. The top-left size comes from
     * getCornerRadius(), while the other three resolve their corner size against getEdgeSize().
     * Example: three rounded corners of 10 give about 2.93 each and a cut corner of 8 gives 4, so
     * the result is 4.
     */
    public final float getMaxCornerInset() {
        ViewBindings topLeftCorner = shapeAppearance.topLeftCorner;
        EdgeCollection shape = shapeDrawable;
        return Math.max(Math.max(getCornerInset(topLeftCorner, shape.getCornerRadius()), getCornerInset(shapeAppearance.topRightCorner, shape.state.shapeAppearanceModel.topRightCornerSize.getCornerSize(shape.getEdgeSize()))), Math.max(getCornerInset(shapeAppearance.bottomRightCorner, shape.state.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(shape.getEdgeSize())), getCornerInset(shapeAppearance.bottomLeftCorner, shape.state.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(shape.getEdgeSize()))));
    }

    public final LayerDrawable buildCardLayers() {
        // The ripple is built once and uses rippleShapeDrawable as its mask, so the ripple is
        // clipped to the card shape. Later shape changes reach the mask through
        // setShapeAppearance.
        if (rippleDrawable == null) {
            // the ripple state set is read but not used here
            int[] rippleStates = RippleStates.STATES;
            rippleShapeDrawable = new EdgeCollection(shapeAppearance);
            rippleDrawable = new RippleDrawable(rippleColor, null, rippleShapeDrawable);
        }
        if (cardLayers == null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable foreground = foregroundDrawable;
            if (foreground != null) {
                stateListDrawable.addState(CHECKED_STATE_SET, foreground);
            }
            // Layer order is bottom to top: ripple, foreground shape, then the checked-state
            // foreground. Index 2 gets the id that setForegroundDrawable uses to replace it.
            Drawable[] layers = new Drawable[3];
            layers[0] = rippleDrawable;
            layers[1] = foregroundShapeDrawable;
            layers[2] = stateListDrawable;
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            cardLayers = layerDrawable;
            layerDrawable.setId(2, 2131296632);
        }
        return cardLayers;
    }

    /**
     * Insets are nonzero only with compat padding on. Vertical is ceil(cornerInset + 1.5 ×
     * elevation) and horizontal is ceil(cornerInset + elevation). Example: elevation 4 with a
     * corner inset of 2.93 gives 9 vertical and 7 horizontal.
     */
    public final CardInsetDrawable wrapWithPadding(Drawable drawable) {
        ShapedCardView view = cardView;
        int verticalInset = 0;
        int horizontalInset = 0;
        if (view.getUseCompatPadding()) {
            float maxCardElevation = view.getMaxCardElevation();
            // The corner part is added only when shouldAddCornerPadding holds. Otherwise the
            // insets come from elevation alone.
            float maxCornerInset = shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f;
            verticalInset = (int) Math.ceil(maxCornerInset + (maxCardElevation * 1.5f));
            float maxCardElevation2 = view.getMaxCardElevation();
            horizontalInset = (int) Math.ceil(maxCornerInset + maxCardElevation2);
        }
        return new CardInsetDrawable(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
    }

    public final void setForegroundDrawable(Drawable drawable) {
        foregroundDrawable = drawable;
        if (drawable != null) {
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // drawables built from the same resource.
            foregroundDrawable = drawable.mutate();
            foregroundDrawable.setTintList(foregroundTint);
        }
        // Before the layers exist there is nothing to swap, and buildCardLayers picks up the
        // stored foreground later.
        if (cardLayers != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            Drawable foreground = foregroundDrawable;
            if (foreground != null) {
                stateListDrawable.addState(CHECKED_STATE_SET, foreground);
            }
            cardLayers.setDrawableByLayerId(2131296632, stateListDrawable);
        }
    }

    public final void setShapeAppearance(ShapeAppearanceModel model) {
        shapeAppearance = model;
        EdgeCollection shape = shapeDrawable;
        shape.setShapeAppearanceModel(model);
        // The compat shadow flag is turned on exactly when the new shape is not a round rect.
        shape.drawCompatShadow = !shape.isRoundRect();
        EdgeCollection foregroundShape = foregroundShapeDrawable;
        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(model);
        }
        EdgeCollection rippleShape = rippleShapeDrawable;
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(model);
        }
    }

    public final boolean shouldAddCornerPadding() {
        ShapedCardView view = cardView;
        return view.getPreventCornerOverlap() && shapeDrawable.isRoundRect() && view.getUseCompatPadding();
    }

    public final void updateInsets() {
        ShapedCardView view = cardView;
        // The max corner inset counts when corner overlap is prevented and the shape is not a
        // round rect, or when shouldAddCornerPadding holds.
        float maxCornerInset = (view.getPreventCornerOverlap() && !shapeDrawable.isRoundRect() ? 1 : 0) != 0 || shouldAddCornerPadding() ? getMaxCornerInset() : 0.0f;
        float fCornerRadius = view.getPreventCornerOverlap() && view.getUseCompatPadding() ? (float) ((1.0 - COS_45_DEG) * view.getCardViewRadius()) : 0.0f;
        // The difference is truncated toward zero and may be negative. Example: a cut corner of 10
        // gives 5, and with a card radius of 10 plus prevent-overlap and compat padding it becomes
        // 5 − 2.93 = 2.07, so 2.
        int inset = (int) (maxCornerInset - fCornerRadius);
        Rect rect = contentPadding;
        view.contentBounds.set(rect.left + inset, rect.top + inset, rect.right + inset, rect.bottom + inset);
        FunctionAdapter paddingHelper = view.paddingHelper;
        // Without compat padding, the card padding is cleared to zero and the shadow-based padding
        // below is skipped.
        if (!((CardView) paddingHelper.second).getUseCompatPadding()) {
            paddingHelper.setCardPadding(0, 0, 0, 0);
            return;
        }
        CornerParams params = (CornerParams) ((Drawable) paddingHelper.first);
        float radius = params.radius;
        float elevation = params.elevation;
        CardView paddedView = (CardView) paddingHelper.second;
        // Both paddings are rounded up, so a fractional shadow size still gets a whole pixel of
        // room.
        int horizontal = (int) Math.ceil(ShadowInsets.horizontalPadding(radius, elevation, paddedView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowInsets.verticalPadding(radius, elevation, paddedView.getPreventCornerOverlap()));
        paddingHelper.setCardPadding(horizontal, vertical, horizontal, vertical);
    }

    public final void applyBackground() {
        if (!this.isBackgroundSet) {
            this.cardView.setBackgroundInternal(wrapWithPadding(shapeDrawable));
        }
        this.cardView.setForeground(wrapWithPadding(backgroundDrawable));
    }
}
