/*
 * Favorites screen: a vertical RecyclerView whose rows can be swiped away, with a Lottie animation
 * shown when the data model is empty. The constructor builds the adapter chain, sets the layout
 * manager, animator and spacing, then attaches the touch-guard and swipe managers to the list.
 * onStart passes this screen and limit to callback, updateEmptyState switches between the list and
 * the animation based on dataSource's size, and onDestroy undoes the setup in a fixed order.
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

import kotlin.jvm.functions.Function1;
import app.adapters.MainActions;
import app.binding.FavoriteListBinding;
import app.decoration.SpacingDecoration;
import app.handler.ItemActionHandler;
import app.list.SavedWordAdapter;
import app.list.DataModel;
import app.list.LoadMoreAdapter;

public final class FavoritesScreen extends ToolbarScreen {
    /**
     * Invoked from onStart with this screen, null and limit.
     */
    public final Function3 callback;
    /**
     * Set to 30 and never changed; it is passed to callback on each start.
     */
    public final int limit;
    public final DataModel dataSource;
    public final RecyclerViewTouchActionGuardManager touchGuardManager;
    public final RecyclerViewSwipeManager swipeManager;
    public final SavedWordAdapter itemAdapter;
    public final RecyclerView.Adapter wrappedAdapter;
    public final LoadMoreAdapter listAdapter;

    public FavoritesScreen(boolean showUpButton, LayoutInflater inflater, ViewGroup parent, Function1 onItemClick, Function1 onItemDelete, MainActions callback) {
        // inflateBinding runs before the super constructor, so a missing child view throws before
        // any toolbar setup happens.
        super(inflateBinding(inflater, parent), inflater, parent);
        this.callback = callback;
        this.limit = 30;
        this.dataSource = new DataModel(1);
        this.setTitleRes(2131886282);
        // Without the up button, the back button is set to GONE, so it takes no space in the
        // toolbar.
        if (!showUpButton) {
            this.toolbarBinding.backButton.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.touchGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while a swipe animation runs, so a row that is half
        // dismissed is not scrolled during its animation.
        this.touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        this.touchGuardManager.setEnabled(true);
        this.swipeManager = new RecyclerViewSwipeManager();
        // The inner adapter reads dataSource, the same model that updateEmptyState counts.
        this.itemAdapter = new SavedWordAdapter(this.dataSource);
        // Adapter chain: wrappedAdapter wraps itemAdapter, and listAdapter wraps wrappedAdapter.
        // Only listAdapter is set on the RecyclerView.
        this.wrappedAdapter = this.swipeManager.createWrappedAdapter(this.itemAdapter);
        // The ClickHandler given to LoadMoreAdapter is bound to this screen.
        this.listAdapter = new LoadMoreAdapter(new ClickHandler(2, this));
        this.listAdapter.attachAdapter(this.wrappedAdapter);
        // The handler is assigned to the inner adapter after it is wrapped; it is a field on that
        // adapter, so the wrapper does not need rebuilding.
        this.itemAdapter.tag = new ItemActionHandler(this, onItemClick, onItemDelete, 3);
        SwipeDismissItemAnimator itemAnimator = new SwipeDismissItemAnimator();
        // With change animations off, a row that is rebound updates in place instead of
        // cross-fading.
        itemAnimator.setSupportsChangeAnimations(false);
        ((FavoriteListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((FavoriteListBinding) this.binding).recyclerView.setAdapter(this.listAdapter);
        ((FavoriteListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((FavoriteListBinding) this.binding).recyclerView.addItemDecoration(new SpacingDecoration(1));
        // The touch guard is attached before the swipe manager, and onDestroy releases them in the
        // reverse order.
        this.touchGuardManager.attachRecyclerView(((FavoriteListBinding) this.binding).recyclerView);
        this.swipeManager.attachRecyclerView(((FavoriteListBinding) this.binding).recyclerView);
    }

    // Inflates the screen layout and binds its required views.
    private static FavoriteListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492919, parent, false);
        // missingId always names the view being looked up at that moment, so the exception reports
        // the first required child that is absent.
        int missingId = 2131296341;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131296341);
        if (animationView != null) {
            missingId = 2131296703;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296703);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                return new FavoriteListBinding(layout, animationView, recyclerView);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after the base onStart, each time the screen starts, not only the first time.
        this.callback.invoke(this, null, this.limit);
    }

    public final void updateEmptyState() {
        int size = this.dataSource.items.size();
        FavoriteListBinding listBinding = (FavoriteListBinding) this.binding;
        // A size of zero shows and plays the animation. Any larger size pauses it before hiding
        // it, so it does not keep running while it is invisible.
        if (size <= 0) {
            listBinding.animationView.setVisibility(View.VISIBLE);
            listBinding.animationView.playAnimation();
        } else {
            listBinding.animationView.pauseAnimation();
            listBinding.animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Order: the two helpers are called first, then the list drops its animator and adapter,
        // then the wrapped adapter is released, and super runs last.
        this.swipeManager.release();
        this.touchGuardManager.release();
        FavoriteListBinding listBinding = (FavoriteListBinding) this.binding;
        // The list drops its animator and adapter before releaseAll, so it no longer holds the
        // wrappers that are being released.
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(this.wrappedAdapter);
        super.onDestroy();
    }
}
