/*
 * Shows the history grid and refreshes it each time the fragment resumes. setupLayout observes the
 * view model's items LiveData and feeds each list to GridScreen.setData. onResume starts a load
 * whose callback calls setValue on that same LiveData, closing the loop from task to grid. The
 * view model is held in this fragment's own store.
 */
package ltd.kran.dict.ui.main.home;

import kotlin.jvm.internal.Reflection;

import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;

import app.binding.LanguageItemBinding;

import app.ui.InvokeClickListener;
import app.ui.GridScreen;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import dict.translate.TranslatorSource;

import favoritemodel.BoundFunction;

import homemodel.HomeViewModel;

import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.adapters.MainActions;

import app.ui.base.DelegatingLayoutFragment;

/**
 * Fragment for rendering the home screen.
 */
public final class HomeFragment extends DelegatingLayoutFragment<GridScreen> {

    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // The grid callbacks point at this fragment: a history item click, a single delete taking
        // HistoryData, and deleteAll with no arguments.
        return new GridScreen(inflater, parent, new BoundFunction(1, this, HomeFragment.class, "onHistoryItemClick", "onHistoryItemClick(Lltd/kran/dict/usecase/data/XBaseData;)V", 2), new BoundFunction(1, this, HomeFragment.class, "onHistoryDeleteClick", "onHistoryDeleteClick(Lltd/kran/dict/usecase/data/HistoryData;)V", 3), new ActivityCallback(0, HomeFragment.this, HomeFragment.class, "deleteAll", "deleteAll()V", 19));
    }

    public HomeFragment() {
        this.viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(HomeViewModel.class), () -> getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void setupLayout(ItemHolderMarker holder, Bundle argument) {
        GridScreen gridScreen = (GridScreen) holder;
        MainActions iconAction = new MainActions(4, this);
        gridScreen.toolbarBinding.actionIcon.setOnClickListener(new InvokeClickListener(iconAction, 0));
        // Reading the lazy holder here creates the view model on first use, before any observer is
        // attached.
        MutableLiveData history = ((HomeViewModel) this.viewModel.getValue()).items;
        LifecycleOwner owner = getViewLifecycleOwner();
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            BoundFunction setData = new BoundFunction(1, gridScreen, GridScreen.class, "setData", "setData(Ljava/util/List;)V", 4);
            history.observe(owner, new FunctionObserver(13, setData));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HomeViewModel model = (HomeViewModel) this.viewModel.getValue();
        // Runs on every resume, not only the first, so returning to this screen reloads the
        // history. The result is applied through items.setValue, which the observer from
        // setupLayout turns into a setData call while the view exists.
        AbstractSingle.subscribe(new TranslatorSource(1), model, new DelegatingFunction(1, model.items, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
    }
}
