/*
 * Operations an adapter wrapper offers about what it wraps: holder checks, listing wrapped
 * adapters, position mapping, animation hooks, swap info and release. ForwardingAdapter implements
 * them for exactly one wrapped adapter.
 */
package app.ui.adapter2;

import app.layout.ViewHolder;

import java.util.ArrayList;

public interface WrappedAdapterOps
{
	boolean canHandleViewHolder(final ViewHolder holder, final int position);

	void collectWrappedAdapters(final ArrayList adapters);

	int mapPosition(final ItemChangePayload payload, final int position);

	void release();

	void animateAppearance(final ViewHolder holder, final int position);

	void animateDisappearance(final ViewHolder holder, final int position);

	void fillSwapInfo(final SwapInfo swapInfo, final int position);

	void animatePersistence(final ViewHolder holder, final int position);
}
