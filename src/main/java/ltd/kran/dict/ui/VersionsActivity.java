/*
 * Shows a list screen. createView supplies an ExpandableListHolder, and setupLayout wires its
 * toolbar navigation click to finish(). setupLayout then subscribes a TranslatorSource through the
 * PlainViewModel and passes the resulting list to the holder's setData(List). The constructor
 * builds the view model holder from two ViewModelStoreSupplier producers.
 */
package ltd.kran.dict.ui;

import app.rx.DelegatingFunction;
import app.rx.AbstractSingle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.base.DelegatingActivity;

import app.binding.LanguageItemBinding;

import app.ui.ExpandableListHolder;
import app.ui.ToolbarScreen;

import viewbase.ItemHolderMarker;

import app.viewmodel2.PlainViewModel;

import app.adapters.ActivityCallback;
import app.adapters.ViewModelStoreSupplier;

import dict.translate.TranslatorSource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class VersionsActivity extends DelegatingActivity {

    public final LanguageItemBinding viewModel;

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return new ExpandableListHolder(inflater, container);
    }

    @Override
    public final void setupLayout(ItemHolderMarker container, Bundle savedInstanceState) {
        // The container is the ExpandableListHolder returned by createView. It serves both as the
        // ToolbarScreen for the navigation listener and as the target of setData.
        ToolbarScreen toolbar = (ExpandableListHolder) container;
        toolbar.setOnNavigationClickListener(
                new ActivityCallback(0, this, VersionsActivity.class, "finish", "finish()V", 10));

        PlainViewModel model = (PlainViewModel) this.viewModel.getValue();

        TranslatorSource source = new TranslatorSource(5);

        DelegatingFunction setDataFunction = new DelegatingFunction(1,
                toolbar,
                ExpandableListHolder.class, "setData", "setData(Ljava/util/List;)V", 15);

        // The loaded list goes only to setData on the same holder; nothing else in this class
        // reads it.
        AbstractSingle.subscribe(source, model, setDataFunction, 10);
    }

    public VersionsActivity() {
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 14);
        ViewModelStoreSupplier storeProducer = new ViewModelStoreSupplier(this, 15);
        // As in SplashActivity, the store producer is passed before the factory producer.
        viewModel =
                new LanguageItemBinding(Reflection.getOrCreateKotlinClass(PlainViewModel.class), storeProducer, factoryProducer);
    }
}
