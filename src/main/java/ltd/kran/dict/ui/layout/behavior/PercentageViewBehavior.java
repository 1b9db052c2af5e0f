/*
 * Turns how far an anchor view has moved or resized, measured from where it stood at the first
 * reported change, into a progress from 0 to 1 that is passed to applyProgress, which does nothing
 * here so that subclasses can act on it. The constructor reads offsets, a target size, the anchor
 * id, the anchor mode and a maximum distance from styled attributes. On the first change seen by
 * d, captureStart records the parent width, the layout direction, the anchor's starting measure
 * and, when needed, the status bar height. Each later change through d, and each call to h once
 * captured, recomputes the progress.
 */
package ltd.kran.dict.ui.layout.behavior;

import app.adapters.AttrIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import u.b;

public class PercentageViewBehavior<V extends View> extends b {

	public final int anchorId;
	public final int anchorMode;
	
	// Integer.MAX_VALUE marks an attribute that was not set
	public final int topOffset;
	
	public final int startOffset;
	public final int targetWidth;
	public final int targetHeight;
	
	public final int maxDistance;
	public int parentWidth = 0;
	
	public int statusBarHeight = 0;
	
	public int anchorPosition;
	public int layoutDirection;
	
	public boolean captured;
	
	public PercentageViewBehavior(Context context, AttributeSet attrs) {
		TypedArray ta=context.obtainStyledAttributes(attrs, AttrIds.attrsExtra);
		startOffset = ta.getDimensionPixelOffset(10, Integer.MAX_VALUE);
		
		topOffset = ta.getDimensionPixelOffset(11, Integer.MAX_VALUE);
		
		targetWidth = ta.getDimensionPixelOffset(9, Integer.MAX_VALUE);
		
		targetHeight = ta.getDimensionPixelOffset(6, Integer.MAX_VALUE);
		anchorId = ta.getResourceId(3, 0);
		
		// When the attribute is absent the mode is 1, so the anchor's width is tracked.
		anchorMode = ta.getInt(2, 1);
		maxDistance = ta.getDimensionPixelOffset(1, Integer.MAX_VALUE);
		ta.recycle();
	}
	
	@Override
	public final boolean b(View trigger,
							View target)
	{
		// Only the view whose id equals anchorId is matched, so the progress follows that single
		// anchor.
		return target.getId() == anchorId;
	}
	
	@Override
	public final boolean d(
			CoordinatorLayout parent,
			View child,
			View dependency)
	{
		// The first change fixes the starting point, and every later progress is measured from it.
		if (!captured)
			captureStart(parent, child, dependency);
		updateProgress(child, dependency);
		return false;
	}
	
	@Override
	public final boolean h(CoordinatorLayout parent, View child, int layoutDirection)
	{
		if(captured) {
			// Only the first view in the returned list is used as the anchor.
			View dependency = parent.k(child).get(0);
			updateProgress(child, dependency);
		}
		return false;
	}
	
	public void captureStart(CoordinatorLayout parent, View child, View dependency) {
		parentWidth = parent.getWidth();
		layoutDirection = parent.getLayoutDirection();
		switch (anchorMode) {
			case 0:
				anchorPosition = dependency.getHeight();
				break;
			case 1:
				anchorPosition = dependency.getWidth();
				break;
			case 2:
				anchorPosition = (int) dependency.getX();
				break;
			case 3:
				anchorPosition = (int) dependency.getY();
				break;
			// An unknown mode leaves the sentinel here, which makes updateProgress report 0 from
			// then on.
			default:
				anchorPosition = Integer.MAX_VALUE;
		}
		// The status bar height is needed only when the top offset is set and the parent fits
		// system windows; otherwise it stays 0.
		if (parent.getFitsSystemWindows() && topOffset != Integer.MAX_VALUE) {
			statusBarHeight = 0;
			Resources resources = parent.getContext().getResources();
			int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = resources.getDimensionPixelSize(resourceId);
			}
		}
		captured = true;
	}
	
	public final void updateProgress(View child, View dep) {
		float depValue = 0;
		switch (anchorMode) {
			case 0:
				depValue = dep.getHeight();
				break;
			case 1:
				depValue = dep.getWidth();
				break;
			case 2:
				depValue = (int) dep.getX();
				break;
			case 3:
				depValue = dep.getY();
				break;
		}
		float progress = 0f;
		if (anchorPosition!=Integer.MAX_VALUE)
		{
			// For example, with a captured width of 200, a maxDistance of 600 and a current width
			// of 400, the progress is |400−200| / |600−200| = 0.5. If maxDistance is unset, the
			// huge denominator keeps the progress near 0.
			progress = Math.abs(depValue - anchorPosition) / Math.abs(maxDistance - anchorPosition);
		}
		// Values above 1 are clamped, so the child never moves past its end state.
		applyProgress(child, progress > 1f ? 1f : progress);
	}
	
	public void applyProgress(View child, float progress)
	{
	
	}
}
