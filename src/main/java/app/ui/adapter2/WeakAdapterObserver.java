/*
 * Relays the five data-change callbacks of an adapter's observable to an AdapterUpdateCallback,
 * attaching the fixed payload given at construction. Both the callback and the adapter are held
 * only through WeakReferences, so being registered on the adapter keeps neither of them alive.
 * Each callback reads both references and forwards only when neither has been cleared; otherwise
 * the event is dropped. The observer stays registered until something unregisters it, as
 * ForwardingAdapter.release does.
 */
package app.ui.adapter2;

import app.layout.AdapterDataObserver;
import app.layout.RecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakAdapterObserver extends AdapterDataObserver {

  public final WeakReference observerRef;
  public final WeakReference adapterRef;
  /**
   * Passed unchanged with every forwarded event; ForwardingAdapter supplies null.
   */
  public final Object payload;

  public WeakAdapterObserver(
      AdapterUpdateCallback _observer,
      RecyclerAdapter _adapter,
      ArrayList _payload
  ) {
    observerRef = new WeakReference(_observer);
    adapterRef = new WeakReference(_adapter);
    payload = _payload;
  }

  @Override
  final public void onChanged() {
    // Both references are read fresh on each event, since garbage collection may have cleared
    // either one since the last event.
    Object ref1 = observerRef.get();
    AdapterUpdateCallback observer = (AdapterUpdateCallback) ref1;
    Object ref2 = adapterRef.get();
    RecyclerAdapter adapter = (RecyclerAdapter) ref2;

    if (observer != null) {
      if (adapter != null) {
        observer.notifyDataChanged(payload);
      }
    }

  }

  @Override
  final public void onItemRangeChanged(int positionStart, int itemCount) {
    Object ref1 = observerRef.get();
    AdapterUpdateCallback observer = (AdapterUpdateCallback) ref1;
    Object ref2 = adapterRef.get();
    RecyclerAdapter adapter = (RecyclerAdapter) ref2;

    if (observer != null) {
      if (adapter != null) {
        observer.notifyItemRangeChanged(positionStart, itemCount, payload);
      }
    }

  }

  /**
   * Forwards a single-position change; the other callbacks forward a start position and an item
   * count.
   */
  @Override
  final public void onItemChanged(final int position) {
    final Object ref1 = observerRef.get();
    final AdapterUpdateCallback callback = (AdapterUpdateCallback) ref1;
    final Object ref2 = adapterRef.get();
    final RecyclerAdapter adapter = (RecyclerAdapter) ref2;

    if (callback != null) {
      if (adapter != null) {
        callback.notifyItemChanged(position, payload);
      }
    }

  }

  @Override
  final public void onItemRangeInserted(final int positionStart, final int itemCount) {
    final Object ref1 = observerRef.get();
    final AdapterUpdateCallback observer = (AdapterUpdateCallback) ref1;
    final Object ref2 = adapterRef.get();
    final RecyclerAdapter adapter = (RecyclerAdapter) ref2;

    if (observer != null) {
      if (adapter != null) {
        observer.notifyItemRangeInserted(positionStart, itemCount, payload);
      }
    }

  }

  @Override
  final public void onItemRangeRemoved(final int positionStart, final int itemCount) {
    final Object ref1 = observerRef.get();
    final AdapterUpdateCallback observer = (AdapterUpdateCallback) ref1;
    final Object ref2 = adapterRef.get();
    final RecyclerAdapter adapter = (RecyclerAdapter) ref2;

    if (observer != null) {
      if (adapter != null) {
        observer.notifyItemRangeRemoved(positionStart, itemCount, payload);
      }
    }

  }
}
