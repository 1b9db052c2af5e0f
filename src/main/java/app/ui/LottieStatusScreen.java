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

import app.adapters.MainActions;
import app.binding.StatusListBinding;
import app.decoration.SpacingDecoration;
import app.handler.ItemActionHandler;
import app.list.AdapterHelper;
import app.list.DataModel;
import app.list.TranslationPresenter;
import app.rx.DelegatingFunction;
import app.toolbar.ToolbarBinding;
import app.ui.listener.ContextHelper;

/**
 * Same list setup as LottieLoadingScreen, with its own data model and title. The toolbar shows an
 * action icon instead of an optional back arrow.
 */
public final class LottieStatusScreen extends ToolbarScreen {
    public final G1.q_2 callback;
    public final int limit;
    public final DataModel dataSource;
    public final i0_2 prefetchHelper;
    public final a1.d_2 pagingHelper;
    public final AdapterHelper itemAdapter;
    public final a1.h_2 concatAdapter;
    public final TranslationPresenter listAdapter;

    public LottieStatusScreen(LayoutInflater inflater, ViewGroup parent, DelegatingFunction callback0, DelegatingFunction callback1, MainActions callback) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.callback = callback;
        this.limit = 30;
        this.dataSource = new DataModel(2);
        this.setTitleRes(2131886284);
        // Only the action icon is changed here; the other toolbar items keep their default state.
        ToolbarBinding toolbar = this.toolbarBinding;
        ((AppCompatImageView) toolbar.actionIcon).setVisibility(0);
        ((AppCompatImageView) toolbar.actionIcon).setImageResource(2131230866);
        ContextHelper.getContext(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        this.prefetchHelper = new i0_2();
        this.prefetchHelper.e = true;
        this.prefetchHelper.d();
        this.pagingHelper = new a1.d_2();
        // This AdapterHelper overload takes an extra byte argument that the LottieLoadingScreen
        // version does not.
        this.itemAdapter = new AdapterHelper(this.dataSource, (byte) 0);
        this.concatAdapter = this.pagingHelper.g(this.itemAdapter);
        ListCallback listCallback = new ListCallback(2, this);
        this.listAdapter = new TranslationPresenter(listCallback);
        this.listAdapter.attachAdapter(this.concatAdapter);
        // Item actions go to the two delegating functions passed in.
        this.itemAdapter.tag = new ItemActionHandler(this, callback0, callback1, 4);
        g0_2 itemAnimator = new T0.g_2();
        itemAnimator.g = false;
        ((StatusListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((StatusListBinding) this.binding).recyclerView.setAdapter(this.listAdapter);
        ((StatusListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((StatusListBinding) this.binding).recyclerView.g(new SpacingDecoration(1), -1);
        this.prefetchHelper.a(((StatusListBinding) this.binding).recyclerView);
        this.pagingHelper.c(((StatusListBinding) this.binding).recyclerView);
    }

    // Inflates the screen layout and binds its required views.
    private static StatusListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492922, parent, false);
        int missingId = 2131296341;
        LottieAnimationView animationView = (LottieAnimationView) F2.k_2.s(view, 2131296341);
        if (animationView != null) {
            missingId = 2131296703;
            RecyclerView recyclerView = (RecyclerView) F2.k_2.s(view, 2131296703);
            if (recyclerView != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                return new StatusListBinding(layout, animationView, recyclerView);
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
        // visibility starts at VISIBLE (0) and becomes GONE (8) only when the data source holds at
        // least one item.
        int visibility = 0;
        StatusListBinding listBinding = (StatusListBinding) this.binding;
        View animationView;
        if (size > 0) {
            LottieAnimationView lottieView = listBinding.animationView;
            lottieView.l = false;
            lottieView.h.i();
            animationView = listBinding.animationView;
            visibility = 8;
        } else {
            LottieAnimationView lottieView = listBinding.animationView;
            lottieView.n.add(a0.i_2.PLAY_OPTION);
            lottieView.h.j();
            animationView = listBinding.animationView;
        }
        animationView.setVisibility(visibility);
    }

    @Override
    public final void onDestroy() {
        // Teardown order matches LottieLoadingScreen: helpers first, then the list's animator and
        // adapter, then the concat adapter is released, then super.
        this.pagingHelper.m();
        this.prefetchHelper.b();
        StatusListBinding listBinding = (StatusListBinding) this.binding;
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setAdapter(null);
        ContextHelper.releaseAdapter(this.concatAdapter);
        super.onDestroy();
    }
}
