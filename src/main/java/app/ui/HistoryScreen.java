/*
 * Screen that lists history entries in a vertical, swipe-to-dismiss RecyclerView, with a Lottie
 * animation for the empty case. The constructor nests SavedWordAdapter inside the swipe manager's
 * wrapper, nests that inside a LoadMoreAdapter, and attaches both touch managers to the list last.
 * onStart passes this screen, null and limit to callback. updateEmptyState reads dataSource to
 * choose between the list and the animation, and onDestroy takes the setup apart.
 */
package app.ui;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.functions.Function3;

import app.adapters.MainActions;
import app.binding.HistoryListBinding;
import app.decoration.SpacingDecoration;
import app.handler.ItemActionHandler;
import app.list.SavedWordAdapter;
import app.list.DataModel;
import app.list.LoadMoreAdapter;
import app.rx.DelegatingFunction;

/**
 * Same list setup as FavoritesScreen, with its own data model and title. The toolbar shows an
 * action icon instead of an optional back arrow.
 */
public final class HistoryScreen extends ToolbarScreen {
    public final Function3 callback;
    /**
     * Set to 30 and passed to callback on each start.
     */
    public final int limit;
    public final DataModel dataSource;
    public final RecyclerViewTouchActionGuardManager touchGuardManager;
    public final RecyclerViewSwipeManager swipeManager;
    public final SavedWordAdapter itemAdapter;
    public final RecyclerView.Adapter wrappedAdapter;
    public final LoadMoreAdapter listAdapter;

    /**
     * The item callbacks arrive as DelegatingFunction here, where FavoritesScreen takes Function1.
     */
    public HistoryScreen(LayoutInflater inflater, ViewGroup parent, DelegatingFunction onItemClick, DelegatingFunction onItemDelete, MainActions callback) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.callback = callback;
        this.limit = 30;
        this.dataSource = new DataModel(2);
        this.setTitleRes(2131886284);
        // The action icon is made visible and given its image. The back button is left as
        // ToolbarScreen sets it.
        this.toolbarBinding.actionIcon.setVisibility(View.VISIBLE);
        this.toolbarBinding.actionIcon.setImageResource(2131230866);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.touchGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while a swipe animation runs.
        this.touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        this.touchGuardManager.setEnabled(true);
        this.swipeManager = new RecyclerViewSwipeManager();
        // This SavedWordAdapter overload takes an extra byte argument that the FavoritesScreen
        // version does not.
        this.itemAdapter = new SavedWordAdapter(this.dataSource, (byte) 0);
        this.wrappedAdapter = this.swipeManager.createWrappedAdapter(this.itemAdapter);
        // The ClickHandler given to LoadMoreAdapter is bound to this screen; its first argument
        // differs from the one FavoritesScreen uses.
        this.listAdapter = new LoadMoreAdapter(new ClickHandler(1, this));
        this.listAdapter.attachAdapter(this.wrappedAdapter);
        // The handler is set on the inner adapter after wrapping, so the wrapper does not need
        // rebuilding.
        this.itemAdapter.tag = new ItemActionHandler(this, onItemClick, onItemDelete, 4);
        SwipeDismissItemAnimator itemAnimator = new SwipeDismissItemAnimator();
        // With change animations off, a row that is rebound updates in place.
        itemAnimator.setSupportsChangeAnimations(false);
        ((HistoryListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((HistoryListBinding) this.binding).recyclerView.setAdapter(this.listAdapter);
        ((HistoryListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((HistoryListBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(1));
        // The touch guard is attached before the swipe manager, and onDestroy releases them in the
        // reverse order.
        this.touchGuardManager.attachRecyclerView(((HistoryListBinding) this.binding).recyclerView);
        this.swipeManager.attachRecyclerView(((HistoryListBinding) this.binding).recyclerView);
    }

    // Inflates the screen layout and binds its required views.
    private static HistoryListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492922, parent, false);
        // missingId follows each lookup, so the exception names the first required child that is
        // absent.
        int missingId = 2131296341;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131296341);
        if (animationView != null) {
            missingId = 2131296703;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                return new HistoryListBinding(layout, animationView, recyclerView);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after the base onStart, on every start.
        this.callback.invoke(this, null, this.limit);
    }

    public final void updateEmptyState() {
        int size = this.dataSource.items.size();
        // visibility starts as VISIBLE and only the non-empty branch changes it, so a single
        // setVisibility call serves both cases. For example, 0 items plays the animation and
        // leaves it VISIBLE, while 5 items pauses it and sets it to GONE.
        int visibility = View.VISIBLE;
        HistoryListBinding listBinding = (HistoryListBinding) this.binding;
        View animationView;
        if (size > 0) {
            listBinding.animationView.pauseAnimation();
            animationView = listBinding.animationView;
            visibility = View.GONE;
        } else {
            listBinding.animationView.playAnimation();
            animationView = listBinding.animationView;
        }
        animationView.setVisibility(visibility);
    }

    @Override
    public final void onDestroy() {
        // Teardown order matches FavoritesScreen: helpers first, then the list's animator and
        // adapter, then the wrapped adapter is released, then super.
        this.swipeManager.release();
        this.touchGuardManager.release();
        HistoryListBinding listBinding = (HistoryListBinding) this.binding;
        listBinding.recyclerView.setItemAnimator(null);
        // The list drops its adapter before releaseAll, so it holds no wrapper that is being
        // released.
        listBinding.recyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
        super.onDestroy();
    }
}
