/*
 * Toolbar screen with a three-column grid of swipeable entries backed by dataSource. The
 * constructor hides the back button, shows an action icon, and gives the grid a span lookup that
 * reads the same dataSource. It wraps EntryListAdapter in the swipe manager and sets that wrapper
 * directly on the list. setData replaces the model's contents and notifies the inner adapter, and
 * onDestroy releases the managers and the wrapped adapter.
 */
package app.ui;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import kotlin.jvm.functions.Function1;
import app.adapters.ActivityCallback;
import app.binding.GridListBinding;
import app.binding.LanguageItemBinding;
import app.decoration.SpacingDecoration;
import app.list.DataModel;
import app.list.EntryListAdapter;

public final class GridScreen extends ToolbarScreen {
    /**
     * This model is shared with HeaderSpanSizeLookup and EntryListAdapter, so both see whatever
     * rows setData installs.
     */
    public final DataModel dataSource = new DataModel(3);
    public final RecyclerViewTouchActionGuardManager touchGuardManager;
    public final RecyclerViewSwipeManager swipeManager;
    public final EntryListAdapter entryAdapter;
    public final RecyclerView.Adapter wrappedAdapter;

    public GridScreen(LayoutInflater inflater, ViewGroup parent, Function1 onItemClick, Function1 onItemDelete, ActivityCallback listener) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.setTitleRes(2131886285);
        this.toolbarBinding.backButton.setVisibility(View.GONE);
        this.toolbarBinding.actionIcon.setVisibility(View.VISIBLE);
        this.toolbarBinding.actionIcon.setImageResource(2131230843);
        // Three spans per row: the lookup returns 1 for a single cell or 3 for a full-width row,
        // so position 0 always spans the whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        this.touchGuardManager = new RecyclerViewTouchActionGuardManager();
        this.touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        this.touchGuardManager.setEnabled(true);
        this.swipeManager = new RecyclerViewSwipeManager();
        this.entryAdapter = new EntryListAdapter(this.dataSource);
        // Unlike the favorites and history screens, no LoadMoreAdapter is added; the swipe wrapper
        // is the adapter the list gets.
        this.wrappedAdapter = this.swipeManager.createWrappedAdapter(this.entryAdapter);
        // The listener is set on the inner adapter and holds the activity callback, both item
        // callbacks and this screen.
        this.entryAdapter.listener = new LanguageItemBinding(listener, onItemClick, onItemDelete, this, 3);
        SwipeDismissItemAnimator itemAnimator = new SwipeDismissItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        ((GridListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((GridListBinding) this.binding).recyclerView.setAdapter(this.wrappedAdapter);
        ((GridListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((GridListBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(0));
        this.touchGuardManager.attachRecyclerView(((GridListBinding) this.binding).recyclerView);
        this.swipeManager.attachRecyclerView(((GridListBinding) this.binding).recyclerView);
    }

    /**
     * Shows a new list: the rows, then the empty-state row when no history row ends the list.
     */
    public final void setData(List list) {
        // Clearing first makes the given list the whole content. addAll copies its elements into
        // the model's own list, so later changes to the list passed in are not seen.
        this.dataSource.items.clear();
        this.dataSource.items.addAll(list);
        this.dataSource.trimTrailingFooter();
        // The notify goes to the inner adapter; the swipe wrapper is an adapter wrapper, so it
        // passes the change on to the list.
        this.entryAdapter.notifyDataSetChanged();
    }

    // Inflates the screen layout and binds its required views.
    private static GridListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492923, parent, false);
        // A layout without the list child fails here, with the resource name in the message.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
        if (recyclerView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296703));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        return new GridListBinding(layout, recyclerView);
    }

    @Override
    public final void onDestroy() {
        // The helpers are called before the adapter is cleared, and the wrapped adapter is released
        // before super.onDestroy.
        this.swipeManager.release();
        this.touchGuardManager.release();
        GridListBinding listBinding = (GridListBinding) this.binding;
        listBinding.recyclerView.setItemAnimator(null);
        // The adapter is removed from the list before releaseAll tears down the wrapper chain.
        listBinding.recyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
        super.onDestroy();
    }
}
