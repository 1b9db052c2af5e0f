/*
 * Moves, scales, fades, recolours and rotates a child view between the state it had when its
 * anchor first changed and end values read from attributes, in step with the progress from
 * PercentageViewBehavior. captureStart first lets the parent record the anchor, then saves the
 * child's position, size, alpha, rotations and any plain background colour. applyProgress blends
 * each start value toward its end value, but only for end values that were actually set.
 * Float.MAX_VALUE and Integer.MAX_VALUE mean that an end value was not set.
 */
package ltd.kran.dict.ui.layout.behavior;

import app.adapters.AttrIds;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SimpleViewBehavior extends PercentageViewBehavior<View>
{
	/**
	 * These start values are read once in captureStart and then reused for every later progress.
	 */
	public int startX;
	public int startY;
	public int startWidth;
	public int startHeight;
	public int startColor;
	public float startAlpha;
	public float startRotationX;
	public float startRotationY;
	
	public final float endAlpha;
	public final int endColor;
	public final float endRotationX;
	public final float endRotationY;
	
	public SimpleViewBehavior(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrsExtra);
		endColor = typedArray.getColor(5, Integer.MAX_VALUE);
		endAlpha = typedArray.getFloat(4, Float.MAX_VALUE);
		endRotationX = typedArray.getFloat(7, Float.MAX_VALUE);
		endRotationY = typedArray.getFloat(8, Float.MAX_VALUE);
		typedArray.recycle();
	}
	
	@Override
	public final void captureStart(CoordinatorLayout parent, View child, View dependency)
	{
		super.captureStart(parent, child, dependency);
		startX = (int) child.getX();
		startY = (int) child.getY();
		startWidth = child.getWidth();
		startHeight = child.getHeight();
		startAlpha = child.getAlpha();
		startRotationX = child.getRotationX();
		startRotationY = child.getRotationY();
		Drawable background = child.getBackground();
		if (background instanceof ColorDrawable)
		{
			// Other backgrounds leave startColor at 0, and in that case the colour is never
			// blended.
			startColor = ((ColorDrawable) background).getColor();
		}
	}
	
	@Override
	public final void applyProgress(View child, float progress)
	{
		float x = 0f;
		float y = 0f;
		if (topOffset != Integer.MAX_VALUE) {
			// For example, with a topOffset of 100, a status bar of 24, a startY of 300 and a
			// progress of 0.5, the view is shifted by (124−300) × 0.5 = −88.
			y = (topOffset + statusBarHeight - startY) * progress;
		}
		float w = 0f;
		if (targetWidth != Integer.MAX_VALUE)
		{
			w = (targetWidth - startWidth) * progress + startWidth;
			child.setScaleX(w / startWidth);
			if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				if (startOffset != Integer.MAX_VALUE)
				x = (parentWidth - targetWidth - startOffset - startX) * progress;
			} else {
				if (startOffset != Integer.MAX_VALUE)
					x = (startOffset - startX) * progress;
			}
			// With the pivot at the centre, scaling leaves each edge inset by half of the width
			// lost. For example, a width of 200 scaled to 100 needs a further −50 to keep the left
			// edge where it was placed.
			x -= (startWidth - w) / 2f;
		} else {
			if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				if (startOffset != Integer.MAX_VALUE)
				x = (parentWidth - child.getWidth() - startOffset - startX) * progress;
			} else {
				if (startOffset != Integer.MAX_VALUE)
					x = (startOffset - startX) * progress;
			}
		}
		if (targetHeight != Integer.MAX_VALUE)
		{
			float h = (targetHeight - startHeight) * progress + startHeight;
			child.setScaleY(h / startHeight);
			// This applies the same centre-pivot correction vertically, so the top edge stays
			// where the topOffset placed it.
			y -= (startHeight - h) / 2f;
		}
		child.setTranslationX(x);
		child.setTranslationY(y);
		if (endAlpha != Float.MAX_VALUE)
		{
			child.setAlpha((endAlpha - startAlpha) * progress + startAlpha);
		}
		if (endColor != Integer.MAX_VALUE && startColor != 0)
		{
			// ArgbEvaluator blends the colours channel by channel, so the midpoint of two colours
			// is not their integer average.
			child.setBackgroundColor((int) new ArgbEvaluator().evaluate(progress, startColor, endColor));
		}
		
		if (endRotationX != Float.MAX_VALUE)
		{
			child.setRotationX((endRotationX - startRotationX) * progress + startRotationX);
		}
		
		if (endRotationY != Float.MAX_VALUE)
		{
			child.setRotationY((endRotationY - startRotationY) * progress + startRotationY);
		}
		
		child.requestLayout();
	}
}
