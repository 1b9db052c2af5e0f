/*
 * Shows the translators in their saved order and saves a new order after each drag. setupLayout
 * makes every new value of the view model's data go to ItemListScreen.setData. It then starts a
 * TranslatorSource load whose result is written into that same data. onItemMoved reads the rows as
 * they stand after the move, gives the translators sortFactor values from 0 in row order, and
 * saves them through a task in the same view model's scope.
 */
package ltd.kran.dict.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import java.util.ArrayList;
import java.util.LinkedList;

import io.reactivex.rxjava3.core.Single;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.dict.AppServices;
import app.dict.storage.Translator;
import app.list.ItemMoveListener;
import app.model.TranslationResult;
import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;
import app.ui.ItemListScreen;
import app.ui.base.DelegatingActivity;
import app.viewmodel2.DataViewModel;
import dict.translate.TranslatorCallback;
import dict.translate.TranslatorSource;
import viewbase.ItemHolderMarker;

/**
 * The dictionary manager: the translators in their order; a drag changes the order, which is saved
 * as each translator's sortFactor.
 */
public final class DictManagerActivity extends DelegatingActivity implements ItemMoveListener {
    /**
     * The DataViewModel is kept in the activity's ViewModelStore and created by the app's factory
     * on first use, so it and its loaded list survive a configuration change.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DataViewModel.class), () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        return new ItemListScreen(inflater, parent, this);
    }

    @Override
    public final void setupLayout(ItemHolderMarker layout, Bundle savedInstanceState) {
        ItemListScreen screen = (ItemListScreen) layout;
        screen.setOnNavigationClickListener(new ActivityCallback(0, this, DictManagerActivity.class, "finish", "finish()V", 1));
        DataViewModel model = (DataViewModel) this.viewModel.getValue();
        model.data.observe(this, new FunctionObserver(0, new DelegatingFunction(1, screen, ItemListScreen.class, "setData", "setData(Ljava/util/List;)V", 6)));
        // The load's result goes straight into model.data, which the observer above passes on to
        // the screen.
        AbstractSingle.subscribe(new TranslatorSource(4), model, new DelegatingFunction(1, model.data, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
    }

    @Override
    public final void onItemMoved(int fromPosition, int toPosition) {
        // The list already has the new order (its first row is the title); each translator takes
        // its place as sortFactor, and all are saved to the translator table and the cache.
        LinkedList items = ((ItemListScreen) this.delegate.requireLayout()).dataModel.items;
        ArrayList translators = new ArrayList();
        // The loop starts at 1 to skip the title row, and row i gets sortFactor i - 1; with a
        // title row and three translators, the factors are 0, 1 and 2.
        for (int i = 1; i < items.size(); i++) {
            Translator translator = (Translator) ((TranslationResult) items.get(i)).getValue();
            translator.sortFactor = i - 1;
            translators.add(translator);
        }
        AbstractSingle.subscribe(new AbstractSingle() {
            @Override
            public Object apply(Object context) {
                // The translators are already in memory, so the Single just emits them, and the
                // save happens in TranslatorCallback as a side effect on success.
                return Single.just(translators).doOnSuccess(new TranslatorCallback((AppServices) context, 3));
            }
        }, (DataViewModel) this.viewModel.getValue(), null, 14);
    }

    /**
     * A drag's selection needs no action; only the finished move is acted on.
     */
    @Override
    public final void onItemSelected(View itemView) {
    }
}
