/*
 * Receives change events relayed by WeakAdapterObserver, each with that observer's payload;
 * ForwardingAdapter implements it and ignores the payload.
 */
package app.ui.adapter2;

public interface AdapterUpdateCallback {

  void notifyDataChanged(Object payload);

  void notifyItemChanged(int position, Object payload);

  void notifyItemRangeChanged(int position, int count, Object payload);

  void notifyItemRangeInserted(int position, int count, Object payload);

  void notifyItemRangeRemoved(int position, int count, Object payload);
}
