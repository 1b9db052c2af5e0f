/*
 * Shows a list screen for one alphabet, chosen by the "alphabetic" intent extra, which falls back
 * to 0 when absent. createView builds the RecordListScreen, and setupLayout wires it up. It
 * subscribes the letter records and a tips string to the screen's setData and setTips through the
 * activity's SimpleViewModel. It also routes the adapter's two item callbacks to the activity's
 * spell and sound functions. Navigation clicks end the activity.
 */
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
	/**
	 * getValue on this binding supplies the SimpleViewModel that owns both subscriptions made in
	 * setupLayout.
	 */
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
		// The navigation click is bound by name and descriptor to the activity's finish method.
		recordView.setOnNavigationClickListener(new ActivityCallback(0, this, LetterCaseActivity.class, "finish", "finish()V", 13));
		int alphabetic = getIntent().getIntExtra("alphabetic", defaultFlag);
		SimpleViewModel simpleViewModel = (SimpleViewModel) viewModel.getValue();
		// The same alphabetic value selects both the records here and the tips below, so the list
		// and its tips always describe the same alphabet.
		TranslatorSource letterSource = new TranslatorSource(3, alphabetic);
		DelegatingFunction setData = new DelegatingFunction(1, recordView, RecordListScreen.class, "setData", "setData(Ljava/util/List;)V", 18);
		// Results are delivered to the screen through setData as a list.
		AbstractSingle.subscribe(letterSource, simpleViewModel, setData, 10);
		TipsTask tipsTask = new TipsTask(alphabetic);
		DelegatingFunction setTips = new DelegatingFunction(1, recordView, RecordListScreen.class, "setTips", "setTips(Ljava/lang/String;)V", 19);
		// The tips string reaches the screen through setTips in the same way.
		AbstractSingle.subscribe(tipsTask, simpleViewModel, setTips, 10);
		DelegatingFunction spell = new DelegatingFunction(1, this, LetterCaseActivity.class, "spell", "spell(Lltd/kran/dict/usecase/alphabet/Letter;)V", 20);
		CallbackConsumer spellCallback = new CallbackConsumer(spell, 1);
		RecordListAdapter adapter = recordView.adapter;
		// Tapping an entry spells the letter, while the second consumer plays its sound.
		adapter.entries = spellCallback;
		DelegatingFunction sound = new DelegatingFunction(1, this, LetterCaseActivity.class, "sound", "sound(Lltd/kran/dict/usecase/alphabet/Letter;)V", 21);
		CallbackConsumer soundCallback = new CallbackConsumer(sound, 0);
		adapter.supplier = soundCallback;
	}
}
