/*
 * Wraps another adapter to add single-item selection and swipe offsets. activeKey is the active
 * item's id, or -1 for none. Each bind tags the holder's gesture state from it before delegating,
 * then passes any offset change to the SelectionManager to animate. Range callbacks keep the
 * manager's activePosition in step with inserts and removals, or reset it, before forwarding.
 */
package selection;

import H.v_2;

import app.layout.BaseAdapter;
import app.layout.ViewHolder;
import app.ui.adapter2.ForwardingAdapter;
import app.ui.holder.LanguagePairHolder;
import gesture.GestureState;
import util.ContextHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SelectionAdapter extends ForwardingAdapter {
    public SelectionListener listener;
    public SelectionManager manager;

    public SelectionAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    public boolean restoring;

    /**
     * The sign bit is set when the state is the -1 creation marker or when its low 31 bits differ
     * from status: state 1 with status 3 xors to 2 and stores 3 plus the sign bit, and calling
     * again with 3 stores plain 3. A SwipeListener that is not a LanguagePairHolder fails the
     * cast.
     */
    public static void setHolderState(ViewHolder holder, int status) {
        if (!(holder instanceof SwipeListener)) return;
        GestureState gs = ((LanguagePairHolder) ((SwipeListener) holder)).gestureState;
        int s = gs.state;
        // sign bit marks a changed state
        if (s == -1 || ((s ^ status) & Integer.MAX_VALUE) != 0) {
            gs.state = status | -2147483648;
        } else {
            gs.state = status;
        }

    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // The offset is read before and after the wrapped bind: slideOffset for vertical managers,
        // pendingOffset otherwise.
        float translateTo = 0f;
        boolean animate = true;
        boolean notifyChanged = true;
        SwipeListener sl = (holder instanceof SwipeListener) ? (SwipeListener) holder : null;
        if (sl != null) {
            LanguagePairHolder lph = ((LanguagePairHolder) sl);
            translateTo = manager.vertical ? lph.slideOffset : lph.pendingOffset;
        }

        // The active item gets 3, other items get 1, and every item gets 0 when idle, all set
        // before the wrapped bind runs.
        if (isActive()) { // *evt* bind mà còn active
            setHolderState(holder, holder.itemId == activeKey ? 3 : 1);
        } else {        // *evt* bind mà mọi item đều idle
            setHolderState(holder, 0);
        }

        super.onBindViewHolder(holder, position, payloads);

        if (sl != null) {
            LanguagePairHolder lph = ((LanguagePairHolder) sl);
            float newOffset = manager.vertical ? lph.slideOffset : lph.pendingOffset;
            animate = lph.animate;
            final boolean isSettling = manager.isSettling();
            boolean selected = false;
            if (manager.tracker != null && manager.tracker.holders.contains(holder))
                selected = true;
            // && binds first: animate if the offset changed, or if the manager is not settling and
            // the holder is not among the tracker's holders.
            if (translateTo != newOffset || !isSettling && !selected) {
                manager.animateOffset(holder, position, translateTo, newOffset, animate, manager.vertical, notifyChanged, isSettling);
            }
        }

    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ViewHolder h = wrappedAdapter.onCreateViewHolder(parent, viewType);
        if (h instanceof SwipeListener) {
            GestureState state = ((LanguagePairHolder) ((SwipeListener) h)).gestureState;
            // -1 forces the first setHolderState call to set the sign bit.
            state.state = -1;
        }
        return h;
    }

    @Override
    public final void onDataSetChanged() {
        // While restoring, the selection survives a full refresh; forwarding always happens.
        if (isActive() && !restoring) {
            SelectionManager m = this.manager;
            if (m != null)
                m.reset();
        }
        forwardDataSetChanged();
    }

    @Override
    public final void onItemChanged(int position) {
        observable.notifyItemChanged(position);
    }

    @Override
    public final void onItemRangeInserted(int startPos, int itemCount) {
        if (isActive()) {
            SelectionManager m = this.manager;
            // Inserting at or before the active position shifts it: active 5 with 2 inserted at 3
            // becomes 7.
            if (m.activePosition >= startPos) {
                m.setPosition(m.activePosition + itemCount);
            }
        }
        this.forwardItemRangeInserted(startPos, itemCount);
    }

    @Override
    public final void onItemRangeRemoved(int startPos, int itemCount) {
        if (isActive()) {
            SelectionManager m = this.manager;
            // Removing the active position resets the manager; active 5 with 2 removed from
            // position 1 becomes 3.
            if (m.activePosition >= startPos && m.activePosition < (startPos + itemCount)) {
                if (m != null) m.reset();
            } else if (startPos < m.activePosition) {
                m.setPosition(m.activePosition - itemCount);
            }
        }
        this.forwardItemRangeRemoved(startPos, itemCount);
    }

    @Override
    public final void onItemRangeChanged(int startPos, int itemCount) {
        if (isActive()) {
            SelectionManager m = this.manager;
            // setPosition gets the unchanged position on any range change.
            m.setPosition(m.activePosition);
        }
        this.forwardItemRangeChanged(startPos, itemCount);
    }

    @Override
    public final void onWrappedDetached() {
        this.listener = null;
        this.manager = null;
        // -1 makes isActive report false.
        activeKey = -1;
    }

    public long activeKey;

    public final boolean isActive() {
        return this.activeKey != -1;
    }

    @Override
    public final void animatePersistence(ViewHolder holder, int position) {
        super.animatePersistence(holder, position);
        // Deactivates the manager for the active item; swipe holders then leave the tracker, and
        // their touch points, offsets and view translations are zeroed, with animate reset to
        // true.
        if (activeKey != -1 && activeKey == holder.itemId) {
            this.manager.setActive(false);
        }
        if (holder instanceof SwipeListener) {
            SwipeListener listener = (SwipeListener) holder;
            if (manager != null && manager.tracker != null) {
                manager.tracker.unselect(holder);
            }
            LanguagePairHolder nh = (LanguagePairHolder) listener;
            nh.lastTouchX = 0;
            nh.lastTouchY = 0;
            nh.slideOffset = 0.0F;
            nh.pendingOffset = 0.0F;
            nh.animate = true;
            View view = ContextHelper.itemViewOf(listener);
            if (view != null) {
                v_2.a(view).b();
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
            }
        }
    }
}
