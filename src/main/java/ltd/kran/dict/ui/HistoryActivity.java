/*
 * Shows the lookup history in a HistoryScreen, giving it references to this activity's onItemClick
 * and onItemDelete for History rows, plus a MainActions object tied to this activity. setupLayout
 * makes the back arrow finish the activity and passes the toolbar icon's click to an ActionMapper
 * that holds the screen and this activity.
 */
package ltd.kran.dict.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.adapters.ActivityCallback;
import app.adapters.MainActions;
import app.rx.ActionMapper;
import app.rx.DelegatingFunction;
import app.ui.InvokeClickListener;
import app.ui.HistoryScreen;
import app.ui.base.DelegatingActivity;
import app.viewmodel2.ContextViewModel;
import viewbase.ItemHolderMarker;

/**
 * The lookup history, newest first, 30 rows a page: a row opens its lookup, a swipe or its delete
 * button removes it, the toolbar icon clears all.
 */
public final class HistoryActivity extends DelegatingActivity {
    /**
     * The ContextViewModel is kept in this activity's store and built by the app's factory on
     * first use.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ContextViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // The row click and the row delete are passed as bound references, each taking one History
        // argument, as their signatures show.
        return new HistoryScreen(inflater, parent,
                new DelegatingFunction(1, this, HistoryActivity.class, "onItemClick", "onItemClick(Lltd/kran/dict/x/db/History;)V", 7),
                new DelegatingFunction(1, this, HistoryActivity.class, "onItemDelete", "onItemDelete(Lltd/kran/dict/x/db/History;)V", 8),
                new MainActions(0, this));
    }

    @Override
    public final void setupLayout(ItemHolderMarker layout, Bundle savedInstanceState) {
        HistoryScreen screen = (HistoryScreen) layout;
        screen.setOnNavigationClickListener(new ActivityCallback(0, this, HistoryActivity.class, "finish", "finish()V", 3));
        // The icon's click goes through the same InvokeClickListener and ActionMapper kind of
        // wiring as the other toolbar actions.
        screen.toolbarBinding.actionIcon.setOnClickListener(new InvokeClickListener(new ActionMapper(screen, this, 2), 0));
    }
}
