/*
 * Pairs an item with its source adapter; ForwardingAdapter.mapPosition compares that adapter with
 * its wrapped one.
 */
package app.ui.adapter2;

import app.layout.RecyclerAdapter;

public final class ItemChangePayload {

  public final RecyclerAdapter adapter;
  public final Object item;

  public ItemChangePayload(RecyclerAdapter _adapter, Object _item) {
    adapter = _adapter;
    item = _item;
  }
}
