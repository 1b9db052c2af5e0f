/*
 * Wraps one RecyclerAdapter and, while it is set, forwards binding, counts, ids, view types, and
 * attach and detach calls to it. The constructor registers a WeakAdapterObserver on the wrapped
 * adapter's observable, so the wrapped adapter's change events come back through the notify
 * methods. Those methods drop the payload and call the on* hooks that subclasses supply. release()
 * detaches: it runs onWrappedDetached, unregisters the observer and clears both fields, after
 * which the guarded methods do nothing and getItemCount reports 0.
 */
package app.ui.adapter2;

import helper.ContextHelper;

import app.layout.RecyclerAdapter;
import app.layout.ViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ForwardingAdapter extends RecyclerAdapter implements WrappedAdapterOps, AdapterUpdateCallback
{
     /**
      * Shared immutable empty list passed by the two-argument onBindViewHolder, so the wrapped
      * adapter always gets a non-null payload list.
      */
     public static final List EMPTY_PAYLOADS;
     /**
      * Null after release(); every hasWrappedAdapter check guards against that.
      */
     public RecyclerAdapter wrappedAdapter;

     /**
      * Kept so release() can unregister the same observer instance it registered.
      */
     public WeakAdapterObserver wrappedObserver;

     static
     {
          EMPTY_PAYLOADS = Collections.emptyList();
     }

     public ForwardingAdapter(final RecyclerAdapter adapter)
     {
          this.wrappedAdapter = adapter;
          this.wrappedObserver = new WeakAdapterObserver((AdapterUpdateCallback) this, adapter, null);
          this.wrappedAdapter.observable.registerObserver(this.wrappedObserver);
          // Calls super directly, because this.setHasStableIds would also write the flag back into
          // the wrapped adapter it was just read from.
          super.setHasStableIds(this.wrappedAdapter.hasStableIds);
     }

     public final boolean canHandleViewHolder(final ViewHolder holder, final int position)
     {
          return this.hasWrappedAdapter() && ContextHelper.canHandleViewHolder(this.wrappedAdapter, holder, position);
     }

     public abstract void onDataSetChanged();

     /**
      * By default repeats the change on this adapter's own observable at the same position, which
      * matches the one-to-one mapping used by mapPosition.
      */
     public void onItemChanged(final int position)
     {
          this.observable.notifyItemChanged(position);
     }

     public abstract void onItemRangeChanged(final int positionStart, final int itemCount);

     public abstract void onItemRangeInserted(final int positionStart, final int itemCount);

     public abstract void onItemRangeRemoved(final int positionStart, final int itemCount);

     public abstract void onWrappedDetached();

     /**
      * Sets the flag on this adapter and, while one is set, on the wrapped adapter too, so the two
      * stay in step.
      */
     public final void setHasStableIds(final boolean hasStableIds)
     {
          super.setHasStableIds(hasStableIds);
          if (this.hasWrappedAdapter())
          {
               this.wrappedAdapter.setHasStableIds(hasStableIds);
          }

     }

     public final boolean hasWrappedAdapter()
     {
          return this.wrappedAdapter != null;
     }

     public final void onAttachedToRecyclerView(final RecyclerView recyclerView)
     {
          if (this.hasWrappedAdapter())
          {
               this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
          }

     }

     public final void onBindViewHolder(final ViewHolder holder, final int position)
     {
          this.onBindViewHolder(holder, position, (List) ForwardingAdapter.EMPTY_PAYLOADS);
     }

     public void onBindViewHolder(final ViewHolder holder, final int position, final List payloads)
     {
          if (this.hasWrappedAdapter())
          {
               this.wrappedAdapter.onBindViewHolder(holder, position, payloads);
          }

     }

     public final void onDetachedFromRecyclerView(final RecyclerView recyclerView)
     {
          if (this.hasWrappedAdapter())
          {
               this.wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
          }

     }

     /**
      * Returns the wrapped adapter's answer through ContextHelper, or false once released, using
      * the holder's own position field.
      */
     public final boolean onFailedToRecycleView(final ViewHolder holder)
     {
          return this.canHandleViewHolder(holder, holder.position);
     }

     /**
      * Attach, detach and recycle each route to the matching animate method with the holder's
      * position, and each does nothing once released.
      */
     public final void onViewAttachedToWindow(final ViewHolder holder)
     {
          this.animateAppearance(holder, holder.position);
     }

     public final void onViewDetachedFromWindow(final ViewHolder holder)
     {
          this.animateDisappearance(holder, holder.position);
     }

     public final void onViewRecycled(final ViewHolder holder)
     {
          this.animatePersistence(holder, holder.position);
     }

     public final void animateAppearance(final ViewHolder holder, final int position)
     {
          if (this.hasWrappedAdapter())
          {
               ContextHelper.animateAppearance(this.wrappedAdapter, holder, position);
          }

     }

     public final void animateDisappearance(final ViewHolder holder, final int position)
     {
          if (this.hasWrappedAdapter())
          {
               ContextHelper.animateDisappearance(this.wrappedAdapter, holder, position);
          }

     }

     /**
      * Writes the wrapped adapter (null once released) and the position unchanged; holder is left
      * as it was.
      */
     public final void fillSwapInfo(final SwapInfo swapInfo, final int position)
     {
          swapInfo.adapter = this.wrappedAdapter;
          swapInfo.position = position;
     }

     /**
      * Reports 0 once released; otherwise it reports the wrapped adapter's count, one outer item
      * per wrapped item.
      */
     public int getItemCount()
     {
          int count;
          if (this.hasWrappedAdapter())
          {
               count = this.wrappedAdapter.getItemCount();
          }
          else
          {
               count = 0;
          }

          return count;
     }

     public long getItemId(final int position)
     {
          return this.wrappedAdapter.getItemId(position);
     }

     public int getItemViewType(final int position)
     {
          return this.wrappedAdapter.getItemViewType(position);
     }

     public void animatePersistence(final ViewHolder holder, final int position)
     {
          if (this.hasWrappedAdapter())
          {
               ContextHelper.animatePersistence(this.wrappedAdapter, holder, position);
          }

     }

     /**
      * Adds only the one direct wrapped adapter, or nothing once released; it does not look inside
      * that adapter.
      */
     public final void collectWrappedAdapters(ArrayList collection)
     {
          RecyclerAdapter adapter = this.wrappedAdapter;
          if (adapter != null)
          {
               collection.add(adapter);
          }

     }

     /**
      * Positions map one to one: a payload from the wrapped adapter at position 3 gives 3, while a
      * payload from any other adapter gives -1.
      */
     public final int mapPosition(final ItemChangePayload payload, final int position)
     {
          return payload.adapter == this.wrappedAdapter ? position : -1;
     }

     /**
      * Each notify method drops its payload argument and calls the matching on* hook with only the
      * position and count.
      */
     public final void notifyItemRangeChanged(final int position, final int itemCount, final Object payloads)
     {
          this.onItemRangeChanged(position, itemCount);
     }

     public final void notifyDataChanged(final Object payload)
     {
          this.onDataSetChanged();
     }

     public final void notifyItemRangeInserted(final int position, final int itemCount, final Object payloads)
     {
          this.onItemRangeInserted(position, itemCount);
     }

     public final void notifyItemRangeRemoved(final int position, final int itemCount, final Object payloads)
     {
          this.onItemRangeRemoved(position, itemCount);
     }

     public final void notifyItemChanged(final int position, final Object payloads)
     {
          this.onItemChanged(position);
     }

     /**
      * onWrappedDetached runs first, while wrappedAdapter is still set, so a subclass can still
      * read it. Unregistering comes next and stops further events from the former wrapped adapter.
      * A second call runs the hook again but skips unregistering, because the field is already
      * null.
      */
     public final void release()
     {
          this.onWrappedDetached();
          RecyclerAdapter adapter = this.wrappedAdapter;
          if (adapter != null)
          {
               WeakAdapterObserver observer = this.wrappedObserver;
               if (observer != null)
               {
                    adapter.observable.unregisterObserver(observer);
               }
          }

          this.wrappedAdapter = (RecyclerAdapter) null;
          this.wrappedObserver = (WeakAdapterObserver) null;
     }
}
