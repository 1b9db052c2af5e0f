/*
 * Builds the dictionary lookup screen and connects it to a view model scoped to the host activity.
 * createView hands a SearchResultScreen two callbacks bound to this fragment. setupLayout then
 * wires the app bar clicks and a text watcher on the search input, and observes the directions,
 * lookupResult and selectedTranslator LiveData, each tied to the view's lifecycle owner. Last, it
 * starts a task built from the activity's IdentityName intent extra, whose callback calls setValue
 * on selectedTranslator, so the result reaches the observer registered just before it.
 */
package ltd.kran.dict.ui.main.dictionary;

import kotlin.jvm.internal.Reflection;

import app.rx.AbstractSingle;

import app.binding.LanguageItemBinding;
import app.binding.SearchResultBinding;

import app.ui.InvokeClickListener;
import app.ui.SearchResultScreen;
import app.ui.SearchTextWatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.dictionary.DictionaryViewModel;

import tasks.NameTask;

import app.adapters.ActionFunction;
import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.adapters.MainActions;
import callbacks.ScreenCallback;

import app.rx.ActionMapper;
import app.rx.DelegatingFunction;

import app.ui.base.DelegatingLayoutFragment;

import viewbase.ItemHolderMarker;

/**
 * Fragment for showing the dictionary lookup screen.
 */
public final class DictionaryFragment extends DelegatingLayoutFragment<SearchResultScreen> {

    /**
     * Lazy holder for the activity's view model; getViewModel() unwraps it with getValue() and
     * casts it, so the first call creates the instance.
     */
    public final LanguageItemBinding viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(DictionaryViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    /**
     * Every call goes through the lazy holder, so the first call made while an activity is
     * attached creates or fetches the instance; the cast holds because the holder was built for
     * DictionaryViewModel.
     */
    public final DictionaryViewModel getViewModel() {
        return (DictionaryViewModel)this.viewModel.getValue();
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
        // Each callback names a method of this fragment with its JVM descriptor; the leading
        // number matches the parameter count: 2 for onItemClick(Translator, Definition) and 3 for
        // onLoadMoreClick(String, Translator, Definition).
        return new SearchResultScreen(inflater, parent, new ActivityCallback(2, this, DictionaryFragment.class, "onItemClick", "onItemClick(Lltd/kran/dict/x/db/Translator;Lltd/kran/dict/Definition;)V", 15), new ActivityCallback(3, this, DictionaryFragment.class, "onLoadMoreClick", "onLoadMoreClick(Ljava/lang/String;Lltd/kran/dict/x/db/Translator;Lltd/kran/dict/Definition;)V", 16));
    }

    @Override
    public final void setupLayout(ItemHolderMarker holder, Bundle argument) {
        SearchResultScreen screen = (SearchResultScreen)holder;
        // Targets the activity's finish() rather than a method of this fragment; the leading 0
        // matches finish's empty parameter list.
        ActivityCallback finish = new ActivityCallback(0, this.requireActivity(), FragmentActivity.class, "finish", "finish()V", 17);
        LanguageItemBinding appBar = screen.appBarBinding;
        ((AppCompatImageView)appBar.second).setOnClickListener(new InvokeClickListener(finish, 4));
        MainActions selectorAction = new MainActions(2, this);
        ((LinearLayoutCompat)appBar.fourth).setOnClickListener(new InvokeClickListener(selectorAction, 3));
        MutableLiveData directions = this.getViewModel().directions;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // The view lifecycle owner is read again and null-checked before each observe call;
        // observers tied to the view lifecycle stop receiving values once the view is destroyed,
        // even while the fragment itself lives on.
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            ActionFunction showDirections = new ActionFunction(4, this);
            directions.observe(owner, new FunctionObserver( 10, showDirections));
            MutableLiveData lookupResult = this.getViewModel().lookupResult;
            owner = this.getViewLifecycleOwner();
            if (owner == null) {
                throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
            } else {
                // Bound to the screen, so each new lookupResult value goes straight to
                // SearchResultScreen.showLookupResult without passing through the fragment.
                DelegatingFunction showLookupResult = new DelegatingFunction(1, screen, SearchResultScreen.class, "showLookupResult", "showLookupResult(Lltd/kran/dict/usecase/LookupResult;)V", 24);
                lookupResult.observe(owner, new FunctionObserver(11, showLookupResult));
                ((SearchResultBinding)screen.binding).searchInput.addTextChangedListener(new SearchTextWatcher(screen, new ActionMapper(this, screen, 3)));
                // Despite the local name, this is the view model's selectedTranslator; its
                // observer receives both the screen and this fragment.
                MutableLiveData searchText = this.getViewModel().selectedTranslator;
                owner = this.getViewLifecycleOwner();
                if (owner == null) {
                    throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                } else {
                    ScreenCallback searchTextObserver = new ScreenCallback(screen, this, 5);
                    searchText.observe(owner, new FunctionObserver( 12, searchTextObserver));
                    // getStringExtra returns null when the extra is absent, and that null is
                    // passed to NameTask unchanged.
                    String identity = this.requireActivity().getIntent().getStringExtra("IdentityName");
                    DictionaryViewModel viewModel = this.getViewModel();
                    AbstractSingle.subscribe(new NameTask(identity, 2), viewModel, new DelegatingFunction(1, viewModel.selectedTranslator, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
                }
            }
        }
    }
}
