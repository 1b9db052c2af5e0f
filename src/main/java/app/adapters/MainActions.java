/*
 * Kotlin-style function object whose kind picks a UI action on target. The zero-argument invoke
 * shows or loads dictionary directions, opens the dictionary manager from the home screen, or, for
 * any other kind, calls target as a one-argument function with 101. The three-argument invoke
 * takes a layout, a start date and a count. It subscribes a date-filtered query on the history or
 * favorites view model and hands the result to a TaskCallback holding that date and layout. Every
 * path returns Unit.
 */
package app.adapters;

import app.dictionary.DictionaryViewModel;
import app.dictionary.DirectionsDialog;
import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;
import app.ui.FavoritesScreen;
import app.ui.HistoryScreen;
import app.viewmodel2.ContextViewModel;

import android.content.Context;
import android.content.Intent;


import androidx.lifecycle.MutableLiveData;

import dict.translate.DateFilter;
import dict.translate.TranslatorSource;


import java.util.Date;

import favoritemodel.FavoriteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import ltd.kran.dict.ui.DictManagerActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;
import ltd.kran.dict.ui.main.favorite.FavoriteFragment;
import ltd.kran.dict.ui.main.home.HomeFragment;

public final class MainActions extends Lambda implements Function3, Function0 {
    public final int kind;

    public final Object target;

    /**
     * super(0) records arity 0 for Lambda even though the object also serves as a three-argument
     * function. Target's type must match kind, or the casts in invoke throw ClassCastException.
     */
    public MainActions(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 4 have dedicated branches; every other kind, including 0 and 3, lands in
        // default and treats target as a one-argument function.
        switch (this.kind) {
            case 2:
                DictionaryFragment fragment = (DictionaryFragment) this.target;
                Object directions = fragment.getViewModel().directions.getValue();
                // Show the dialog once directions are loaded, otherwise load them into the live data first.
                if (directions != null) {
                    new DirectionsDialog().show(fragment.getChildFragmentManager(), "directions");
                } else {
                    DictionaryViewModel viewModel = fragment.getViewModel();
                    TranslatorSource loadTask = new TranslatorSource(4);
                    MutableLiveData liveData = viewModel.directions;
                    // The DelegatingFunction is built as a reference to directions.setValue, so
                    // the loaded value lands in that live data. Once it has arrived, a later call
                    // finds it non-null and opens the dialog.
                    AbstractSingle.subscribe(loadTask, viewModel, new DelegatingFunction(1, liveData, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 29), 10);
                }
                return Unit.INSTANCE;
            case 4:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Context activity = homeFragment.requireContext();
                homeFragment.startActivity(new Intent(activity, DictManagerActivity.class));
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke(101);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object layoutArg, Object dateArg, Object countArg) {
        // Kind 0 serves the history activity; every other kind treats target as the favorites
        // fragment.
        switch (this.kind) {
            case 0:
                HistoryScreen layout = (HistoryScreen) layoutArg;
                Date start = (Date) dateArg;
                int intValue = ((Number) countArg).intValue();
                // The layout is checked before any view model is read, so a null layout fails
                // before a query starts.
                Intrinsics.checkNotNullParameter(layout, "layout");
                ContextViewModel value = (ContextViewModel) ((HistoryActivity) this.target).viewModel.getValue();
                TaskCallback callback = new TaskCallback(start, layout, 0);
                // History and favorites differ only in the filter's last argument (1 versus 0),
                // the callback kind (0 versus 6) and the view model, so keep each pair together
                // when editing.
                DateFilter dateFilter = new DateFilter(start, intValue, 1);
                AbstractSingle.subscribe(dateFilter, value, callback, 10);
                return Unit.INSTANCE;
            default:
                FavoritesScreen favoriteLayout = (FavoritesScreen) layoutArg;
                Date start2 = (Date) dateArg;
                int intValue2 = ((Number) countArg).intValue();
                Intrinsics.checkNotNullParameter(favoriteLayout, "layout");
                FavoriteViewModel value2 = (FavoriteViewModel) ((FavoriteFragment) this.target).viewModel.getValue();
                TaskCallback callback2 = new TaskCallback(start2, favoriteLayout, 6);
                DateFilter dateFilter2 = new DateFilter(start2, intValue2, 0);
                AbstractSingle.subscribe(dateFilter2, value2, callback2, 10);
                return Unit.INSTANCE;
        }
    }
}
