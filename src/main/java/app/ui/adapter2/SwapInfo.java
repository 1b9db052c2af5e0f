/*
 * Out-parameter that ForwardingAdapter.fillSwapInfo fills with its wrapped adapter and position.
 */
package app.ui.adapter2;

import app.base.EmptyPlaceholder;
import app.layout.RecyclerAdapter;

public final class SwapInfo {
     public RecyclerAdapter adapter;
     public EmptyPlaceholder holder;
     public int position;
}
