package app.ui;

import app.animation.ActionAdapter;
import animator.LayoutItemAnimator;
import app.binding.ExpandableBinding;
import expandable.ExpandableState;
import expandable.TouchHandler;
import expandable.WrappedAdapter;
import helper.ContextHelper;
import internal.Intrinsics;
import app.list.ExpandableAdapter;
import recycler.SimpleItemAnimator;
import touch.ScrollListener;
import views.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Toolbar screen with an expandable, draggable list. The adapter must be wrapped and attached
 * exactly once, and released in onDestroy.
 */
public final class ExpandableListHolder extends ToolbarScreen {
    /**
     * Field initializers run after super returns, so this handler exists by the time the adapter
     * is built below, but not during inflateBinding.
     */
    public final ActionAdapter clickHandler = new ActionAdapter(17);
    public final TouchHandler touchWrapper;
    public final ExpandableAdapter expandableAdapter;
    public final WrappedAdapter wrappedAdapter;

    public ExpandableListHolder(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        super(inflateBinding(layoutInflater, viewGroup), layoutInflater, viewGroup);
        setTitle(2131886289);
        final RecyclerView recyclerView = ((ExpandableBinding) this.binding).recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");

        ContextHelper.bindLifecycle(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        (this.touchWrapper = new TouchHandler()).dragItemId = -1L;
        touchWrapper.scrollListener = new ScrollListener(1, touchWrapper);
        expandableAdapter = new ExpandableAdapter(clickHandler);
        // Rejects an adapter without stable IDs before anything is attached to the list.
        if (!expandableAdapter.hasStableIds) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        // A touch handler wraps at most one adapter.
        if (touchWrapper.wrappedAdapter != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        final WrappedAdapter wrappedAdapter = new WrappedAdapter(expandableAdapter);
        wrappedAdapter.groupIndex = -1;
        wrappedAdapter.childIndex = -1;
        wrappedAdapter.flatPosition = -1;
        wrappedAdapter.dragPosition = -1;
        // A null from castTo means the adapter is not of the required type. The field is set
        // before this check, so it can hold null just before the throw.
        final ExpandableAdapter foundAdapter = (ExpandableAdapter) ContextHelper.castTo(expandableAdapter, ExpandableAdapter.class);
        wrappedAdapter.expandableAdapter = foundAdapter;
        if (foundAdapter == null) {
            throw new IllegalArgumentException("adapter does not implement ExpandableItemAdapter");
        }
        wrappedAdapter.touchHandler = touchWrapper;
        final ExpandableState expandableState = new ExpandableState();
        expandableState.focusedPosition = -1;
        wrappedAdapter.expandableState = expandableState;
        // The expansion state is built from the adapter before the wrapper is handed to the list.
        expandableState.build(foundAdapter);
        touchWrapper.wrappedAdapter = wrappedAdapter;
        this.wrappedAdapter = wrappedAdapter;
        final SimpleItemAnimator itemAnimator = new LayoutItemAnimator();
        // Change animations are turned off for this list.
        itemAnimator.mSupportsChangeAnimations = false;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(false);
        final ScrollListener scrollListener = touchWrapper.scrollListener;
        // A null listener means the handler was already released; onDestroy sets it to null.
        if (scrollListener == null) {
            throw new IllegalStateException("Accessing released object");
        }
        // A handler may be bound to only one RecyclerView.
        if (touchWrapper.recyclerView != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        touchWrapper.recyclerView = recyclerView;
        recyclerView.mOnItemTouchListeners.add(scrollListener);
        // Touch slop is read from the list's context, so it depends on the recyclerView assigned
        // above.
        touchWrapper.touchSlop = ViewConfiguration.get(touchWrapper.recyclerView.getContext()).getScaledTouchSlop();
    }

    // Inflates the layout and binds its required child views.
    private static ExpandableBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(2131493025, container, false);
        final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131296703);
        if (recyclerView == null) {
            final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296703));
            throw new NullPointerException(message);
        }
        final ConstraintLayout root = (ConstraintLayout) view;
        return new ExpandableBinding(root, recyclerView);
    }

    @Override
    public final void onDestroy() {
        // Teardown order: detach the touch listener, clear the handler's references, then detach
        // the animator and adapter before releasing the wrapper, and call super last.
        final TouchHandler touchWrapper = this.touchWrapper;
        final RecyclerView recyclerView = touchWrapper.recyclerView;
        if (recyclerView != null && touchWrapper.scrollListener != null) {
            recyclerView.removeOnItemTouchListener(touchWrapper.scrollListener);
        }
        touchWrapper.scrollListener = null;
        touchWrapper.getClass();
        touchWrapper.getClass();
        touchWrapper.recyclerView = null;
        touchWrapper.getClass();
        ((ExpandableBinding) this.binding).recyclerView.setItemAnimator(null);
        ((ExpandableBinding) this.binding).recyclerView.setAdapter(null);
        ContextHelper.releaseAdapter(this.wrappedAdapter);
        super.onDestroy();
    }
}
