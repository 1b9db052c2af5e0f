package app.ui;

import U.g0_2;
import U.i0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionCallback;
import app.adapters.ActivityCallback;
import app.binding.GridListBinding;
import app.binding.LanguageItemBinding;
import app.decoration.SpacingDecoration;
import app.list.DataModel;
import app.list.EntryListAdapter;
import app.toolbar.ToolbarBinding;
import app.ui.listener.ContextHelper;

/**
 * Three-column grid with no back arrow and a toolbar action icon. Cells sit side by side, and
 * every other item fills a whole row.
 */
public final class GridScreen extends ToolbarScreen {
    public final DataModel dataSource = new DataModel(3);
    public final i0_2 prefetchHelper;
    public final a1.d_2 pagingHelper;
    public final EntryListAdapter entryAdapter;
    public final a1.h_2 concatAdapter;

    public GridScreen(LayoutInflater inflater, ViewGroup parent, ActionCallback callback, ActionCallback callback1, ActivityCallback listener) {
        super(inflateBinding(inflater, parent), inflater, parent);
        this.setTitleRes(2131886285);
        ((AppCompatImageView) this.toolbarBinding.backButton).setVisibility(8);
        ToolbarBinding toolbar = this.toolbarBinding;
        ((AppCompatImageView) toolbar.actionIcon).setVisibility(0);
        ((AppCompatImageView) toolbar.actionIcon).setImageResource(2131230843);
        ContextHelper.getContext(this);
        // The span lookup returns 3 for full-row items, so this count and that value must change
        // together.
        GridLayoutManager layoutManager = new GridLayoutManager(3);
        layoutManager.K = new HeaderSpanSizeLookup(this);
        this.prefetchHelper = new i0_2();
        this.prefetchHelper.e = true;
        this.prefetchHelper.d();
        this.pagingHelper = new a1.d_2();
        this.entryAdapter = new EntryListAdapter(this.dataSource);
        this.concatAdapter = this.pagingHelper.g(this.entryAdapter);
        // Clicks on grid entries go through this binding object, which also holds the screen and
        // both action callbacks.
        this.entryAdapter.itemClickListener = new LanguageItemBinding(listener, callback, callback1, this, 3);
        g0_2 itemAnimator = new T0.g_2();
        itemAnimator.g = false;
        ((GridListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((GridListBinding) this.binding).recyclerView.setAdapter(this.concatAdapter);
        ((GridListBinding) this.binding).recyclerView.setItemAnimator(itemAnimator);
        ((GridListBinding) this.binding).recyclerView.g(new SpacingDecoration(0), -1);
        this.prefetchHelper.a(((GridListBinding) this.binding).recyclerView);
        this.pagingHelper.c(((GridListBinding) this.binding).recyclerView);
    }

    // Inflates the screen layout and binds its required views.
    private static GridListBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131492923, parent, false);
        RecyclerView recyclerView = (RecyclerView) F2.k_2.s(view, 2131296703);
        if (recyclerView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131296703));
            throw new NullPointerException(message);
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        return new GridListBinding(layout, recyclerView);
    }

    @Override
    public final void onDestroy() {
        // The helpers are called before the adapter is cleared, and the concat adapter is released
        // before super.onDestroy.
        this.pagingHelper.m();
        this.prefetchHelper.b();
        GridListBinding listBinding = (GridListBinding) this.binding;
        listBinding.recyclerView.setItemAnimator(null);
        listBinding.recyclerView.setAdapter(null);
        ContextHelper.releaseAdapter(this.concatAdapter);
        super.onDestroy();
    }
}
