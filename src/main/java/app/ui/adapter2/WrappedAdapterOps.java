package app.ui.adapter2;

import app.layout.ViewHolder;

import java.util.ArrayList;

/**
 * Operations ForwardingAdapter implements against its single wrapped adapter. Positions are passed
 * through with no offset.
 */
public interface WrappedAdapterOps
{
	boolean canHandleViewHolder(final ViewHolder p0, final int p1);

	void collectWrappedAdapters(final ArrayList p0);

	int mapPosition(final ItemChangePayload p0, final int p1);

	void release();

	void animateAppearance(final ViewHolder p0, final int p1);

	void animateDisappearance(final ViewHolder p0, final int p1);

	void fillSwapInfo(final SwapInfo p0, final int p1);

	void animatePersistence(final ViewHolder p0, final int p1);
}
