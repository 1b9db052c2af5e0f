package app.ui;

import U.g0_2;
import U.i0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.action.ActionCallback;
import app.adapters.MainActions;
import app.binding.LoadingListBinding;
import app.decoration.SpacingDecoration;
import app.handler.ItemActionHandler;
import app.list.AdapterHelper;
import app.list.DataModel;
import app.list.TranslationPresenter;
import app.ui.listener.ContextHelper;

/**
 * List screen that passes a limit of 30 to its callback on every show, and shows an animation view
 * while the list is empty.
 */
public final class LottieLoadingScreen extends ToolbarScreen {
    public final G1.q_2 callback;
    public final int limit;
    public final DataModel dataSource;
    public final i0_2 prefetchHelper;
    public final a1.d_2 pagingHelper;
    public final AdapterHelper itemAdapter;
    public final a1.h_2 concatAdapter;
    public final TranslationPresenter listAdapter;

    public LottieLoadingScreen(boolean showUpButton, LayoutInflater inflater, ViewGroup parent, ActionCallback searchListener, ActionCallback selectListener, MainActions callback) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.callback = callback;
        this.limit = 30;
        this.dataSource = new DataModel(1);
        this.setTitleRes(2131886282);
        // Without an up button the back arrow is set to GONE, so it is hidden and takes no toolbar
        // space.
        if (!showUpButton) {
            ((AppCompatImageView) this.toolbarBinding.backButton).setVisibility(8);
        }
        ContextHelper.getContext(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.prefetchHelper = new i0_2();
        this.prefetchHelper.e = true;
        this.prefetchHelper.d();
        this.pagingHelper = new a1.d_2();
        this.itemAdapter = new AdapterHelper(this.dataSource);
        // Adapter chain: concatAdapter wraps itemAdapter, and listAdapter wraps concatAdapter.
        // Only listAdapter is set on the RecyclerView.
        this.concatAdapter = this.pagingHelper.g(this.itemAdapter);
        ListCallback listCallback = new ListCallback(1, this);
        this.listAdapter = new TranslationPresenter(listCallback);
        this.listAdapter.attachAdapter(this.concatAdapter);
        this.itemAdapter.tag = new ItemActionHandler(this, searchListener, selectListener, 3);
        g0_2 itemAnimator = new T0.g_2();
        itemAnimator.g = false;
        ((LoadingListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((LoadingListBinding) this.binding).recyclerView.setAdapter(this.listAdapter);
        ((LoadingListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((LoadingListBinding) this.binding).recyclerView.g(new SpacingDecoration(1), -1);
        // Both helpers are attached only after the layout manager, adapter and animator are set on
        // the list.
        this.prefetchHelper.a(((LoadingListBinding) this.binding).recyclerView);
        this.pagingHelper.c(((LoadingListBinding) this.binding).recyclerView);
    }

    // Inflates the screen layout and binds its required views.
    private static LoadingListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492919, parent, false);
        int missingId = 2131296341;
        LottieAnimationView animationView = (LottieAnimationView) F2.k_2.s(view, 2131296341);
        if (animationView != null) {
            missingId = 2131296703;
            RecyclerView recyclerView = (RecyclerView) F2.k_2.s(view, 2131296703);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                return new LoadingListBinding(layout, animationView, recyclerView);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Each show calls the callback again with this screen, a null second argument and the
        // limit 30.
        Integer limitValue = this.limit;
        this.callback.c(this, null, limitValue);
    }

    public final void updateEmptyState() {
        int size = this.dataSource.items.size();
        LoadingListBinding listBinding = (LoadingListBinding) this.binding;
        // An empty data source makes the animation view visible. Any item makes it GONE.
        if (size <= 0) {
            listBinding.animationView.setVisibility(0);
            LottieAnimationView animationView = listBinding.animationView;
            animationView.n.add(a0.i_2.PLAY_OPTION);
            animationView.h.j();
        } else {
            LottieAnimationView animationView = listBinding.animationView;
            animationView.l = false;
            animationView.h.i();
            listBinding.animationView.setVisibility(8);
        }
    }

    @Override
    public final void onDestroy() {
        // Order: the two helpers are called first, then the list drops its animator and adapter,
        // then the concat adapter is released, and super runs last.
        this.pagingHelper.m();
        this.prefetchHelper.b();
        LoadingListBinding listBinding = (LoadingListBinding) this.binding;
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setAdapter(null);
        ContextHelper.releaseAdapter(this.concatAdapter);
        super.onDestroy();
    }
}
