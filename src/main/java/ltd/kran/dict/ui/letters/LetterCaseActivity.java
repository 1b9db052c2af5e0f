package ltd.kran.dict.ui.letters;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.ActivityCallback;
import app.adapters.ViewModelStoreSupplier;
import app.binding.LanguageItemBinding;
import kotlin.jvm.internal.Reflection;
import app.rx.DelegatingFunction;
import app.rx.AbstractSingle;
import app.ui.CallbackConsumer;
import app.ui.RecordListAdapter;
import app.ui.RecordListScreen;
import app.ui.base.DelegatingActivity;
import app.viewmodel2.SimpleViewModel;
import dict.source.TranslatorSource;
import tasks.TipsTask;
import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class LetterCaseActivity extends DelegatingActivity
{
	public static final int defaultFlag = 0;
	public final LanguageItemBinding viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(SimpleViewModel.class),new ViewModelStoreSupplier(this, 17),new ViewModelStoreSupplier(this, 16));
	
	@Override
	public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return new RecordListScreen(inflater, parent);
	}
	
	@Override
	public final void setupLayout(ItemHolderMarker view, Bundle savedInstanceState)
	{
		RecordListScreen recordView = (RecordListScreen) view;
		// Back only finishes this activity, without passing any result.
		recordView.setOnNavigationClickListener(new ActivityCallback(0, this, LetterCaseActivity.class, "finish", "finish()V", 13));
		// The letter set defaults to 0 when the extra is absent; the same value drives both the
		// list and the tips.
		int alphabetic = getIntent().getIntExtra("alphabetic", defaultFlag);
		SimpleViewModel simpleViewModel = (SimpleViewModel) viewModel.getValue();
		TranslatorSource single1 = new TranslatorSource(3, alphabetic);
		DelegatingFunction delegatingFunction = new DelegatingFunction(1, recordView, RecordListScreen.class, "setData", "setData(Ljava/util/List;)V", 18);
		// The list and the tips load as separate tasks, so either view may fill in first.
		AbstractSingle.subscribe(single1, simpleViewModel, delegatingFunction, 10);
		SimpleViewModel simpleViewModel2 = (SimpleViewModel) viewModel.getValue();
		TipsTask singleImpl = new TipsTask(alphabetic);
		DelegatingFunction delegatingFunction2 = new DelegatingFunction(1, recordView, RecordListScreen.class, "setTips", "setTips(Ljava/lang/String;)V", 19);
		AbstractSingle.subscribe(singleImpl, simpleViewModel2, delegatingFunction2, 10);
		DelegatingFunction delegatingFunction3 = new DelegatingFunction(1, this, LetterCaseActivity.class, "spell", "spell(Lltd/kran/dict/usecase/alphabet/Letter;)V", 20);
		CallbackConsumer callback = new CallbackConsumer(delegatingFunction3, 1);
		RecordListAdapter adapter = recordView.adapter;
		// Tapping an entry spells the letter, while the second callback plays its sound.
		adapter.entries = callback;
		DelegatingFunction delegatingFunction4 = new DelegatingFunction(1, this, LetterCaseActivity.class, "sound", "sound(Lltd/kran/dict/usecase/alphabet/Letter;)V", 21);
		CallbackConsumer callback1 = new CallbackConsumer(delegatingFunction4, 0);
		adapter.supplier = callback1;
	}
}
