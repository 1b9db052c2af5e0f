package ltd.kran.dict.ui.layout.adapter.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import app.animation.ActionAdapter;

/**
 * Frame that holds an expand indicator; the indicator is set up from the constructor, so it exists
 * before any state restore reaches the view.
 */
public class ExpandableItemIndicator extends FrameLayout
{
	public final ActionAdapter expandHelper = new ActionAdapter(19, false);
	
	public ExpandableItemIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		expandHelper.initIndicator(context, this);
	}
	
	/**
	 * Points the arrow up while the group is open, down while it is closed.
	 */
	public final void setExpandedState(boolean expanded, boolean animate)
	{
		android.view.View arrow = (android.view.View) expandHelper.target;
		float rotation = expanded ? 180f : 0f;
		if (animate) {
			arrow.animate().rotation(rotation);
		} else {
			arrow.setRotation(rotation);
		}
	}
	
	@Override
	public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
	{
		// only this view's own state is restored, not the state of its children
		super.dispatchThawSelfOnly(container);
	}
	
	@Override
	public final void dispatchSaveInstanceState(SparseArray<Parcelable> container)
	{
		// Saving covers only this view, matching the restore above, so child views never write
		// entries into the container.
		super.dispatchFreezeSelfOnly(container);
	}
}
