/*
 * Maps layout questions onto one axis so the layout manager can measure, position and scroll
 * children with the same code in either direction. Orientation 0 selects the x axis (left, right,
 * width and horizontal offsets). Every other value selects the y axis, though create only admits 0
 * and 1. Each query reads the child's LayoutParams margins and decor insets, or the manager's size
 * and padding, at call time, so results follow the manager's current state. lastTotalSpace is the
 * only remembered value and is read by getTotalSpaceChange; tmpRect is scratch space reused by the
 * decor-bound queries.
 */
package app.layout;

import android.graphics.Rect;
import android.view.View;

/**
 * Helper class to allow the LayoutManager to perform measurement and layout calculations on the
 * correct axis.
 */
public final class OrientationHelper {
    public final int orientation;

    /**
     * Scratch rectangle overwritten by every getStartAfterDecor and getEndAfterDecor call, so its
     * contents hold only until the next such call.
     */
    public final Rect tmpRect;
    // Integer.MIN_VALUE means no total space has been recorded yet
    public int lastTotalSpace;
    public final LayoutManagerBase layoutManager;

    /**
     * The orientation is stored unchecked; any value other than 0 behaves as vertical here, and
     * only create rejects values outside 0 and 1.
     */
    public OrientationHelper(LayoutManagerBase layoutManager, int orientation) {
        this.lastTotalSpace = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
        this.orientation = orientation;
    }

    /**
     * Far edge of the child including its end decor inset and end margin; for example right 200,
     * inset 4 and rightMargin 6 give 210 horizontally. The getClass call on the manager only
     * forces a null check.
     */
    public final int getDecoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getRight() + ((LayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
            default:
                params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getBottom() + ((LayoutParams) view.getLayoutParams()).decorInsets.bottom + params.bottomMargin;
        }
    }

    /**
     * Full size along the axis: decorated measured size plus both margins, so a decorated width of
     * 100 with margins 8 and 12 gives 120. It uses measured size, so it is meaningful after
     * measure even before layout.
     */
    public final int getDecoratedMeasurement(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return LayoutManagerBase.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            default:
                params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return LayoutManagerBase.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
        }
    }

    /**
     * Same sum as getDecoratedMeasurement but on the cross axis, so a horizontal helper returns
     * decorated height plus top and bottom margins.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return LayoutManagerBase.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            default:
                params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return LayoutManagerBase.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
        }
    }

    /**
     * Mirror of getDecoratedEnd: position minus start decor inset minus start margin, e.g. left
     * 50, inset 4 and margin 6 give 40. The result can be negative for children placed before the
     * start.
     */
    public final int getDecoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getLeft() - ((LayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
            default:
                params = (LayoutParams) view.getLayoutParams();
                this.layoutManager.getClass();
                return view.getTop() - ((LayoutParams) view.getLayoutParams()).decorInsets.top - params.topMargin;
        }
    }

    /**
     * Raw size along the axis with padding included; getTotalSpaceWithoutPadding subtracts both
     * paddings.
     */
    public final int getTotalSpace() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.width;
            default:
                return this.layoutManager.height;
        }
    }

    /**
     * Coordinate where content must stop: size minus end padding, e.g. width 1080 with right
     * padding 24 gives 1056.
     */
    public final int getEndAfterPadding() {
        switch (this.orientation) {
            case 0:
                LayoutManagerBase manager = this.layoutManager;
                return manager.width - manager.getPaddingRight();
            default:
                manager = this.layoutManager;
                return manager.height - manager.getPaddingBottom();
        }
    }

    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingRight();
            default:
                return this.layoutManager.getPaddingBottom();
        }
    }

    public final int getLayoutStart() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.boundsStart;
            default:
                return this.layoutManager.boundsEnd;
        }
    }

    public final int getLayoutEnd() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.boundsEnd;
            default:
                return this.layoutManager.boundsStart;
        }
    }

    public final int getStartPadding() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return this.layoutManager.getPaddingTop();
        }
    }

    /**
     * Usable length between both paddings, e.g. height 1920, top 40 and bottom 60 give 1820; it
     * goes negative when the paddings exceed the size.
     */
    public final int getTotalSpaceWithoutPadding() {
        switch (this.orientation) {
            case 0:
                LayoutManagerBase manager = this.layoutManager;
                return (manager.width - manager.getPaddingLeft()) - this.layoutManager.getPaddingRight();
            default:
                manager = this.layoutManager;
                return (manager.height - manager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
        }
    }

    /**
     * Returns 0 while lastTotalSpace is still Integer.MIN_VALUE, so the first pass reports no
     * change; otherwise current usable space minus the recorded one, e.g. 1820 now against 1800
     * recorded gives 20. This class never writes lastTotalSpace, so callers store it.
     */
    public final int getTotalSpaceChange() {
        return Integer.MIN_VALUE == (this.lastTotalSpace) ? 0 : getTotalSpaceWithoutPadding() - (this.lastTotalSpace);
    }

    /**
     * Has the manager fill tmpRect with the child's bounds including decor and margins, then
     * returns the far edge; the int is copied out, but tmpRect changes on the next call.
     */
    public final int getEndAfterDecor(View view) {
        switch (this.orientation) {
            case 0:
                LayoutManagerBase manager = this.layoutManager;
                Rect rect = tmpRect;
                manager.getDecoratedBoundsWithMargins(view, rect);
                return rect.right;
            default:
                manager = this.layoutManager;
                rect = tmpRect;
                manager.getDecoratedBoundsWithMargins(view, rect);
                return rect.bottom;
        }
    }

    /**
     * Same as getEndAfterDecor but returns the near edge of the filled rectangle, left or top.
     */
    public final int getStartAfterDecor(View view) {
        switch (this.orientation) {
            case 0:
                LayoutManagerBase manager = this.layoutManager;
                Rect rect = tmpRect;
                manager.getDecoratedBoundsWithMargins(view, rect);
                return rect.left;
            default:
                manager = this.layoutManager;
                rect = tmpRect;
                manager.getDecoratedBoundsWithMargins(view, rect);
                return rect.top;
        }
    }

    /**
     * Factory that accepts only 0 and 1 and throws IllegalArgumentException for any other
     * orientation.
     */
    public static OrientationHelper create(LayoutManagerBase layoutManagerBase, int orientation) {
        switch (orientation) {
            case 0:
                return new OrientationHelper(layoutManagerBase, 0);
            case 1:
                return new OrientationHelper(layoutManagerBase, 1);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    /**
     * Shifts children along this helper's axis by delegating to the manager's horizontal or
     * vertical offset method.
     */
    public final void offsetChildren(int amount) {
        switch (this.orientation) {
            case 0:
                layoutManager.offsetChildrenHorizontal(amount);
                break;
            default:
                layoutManager.offsetChildrenVertical(amount);
                break;
        }
    }
}
