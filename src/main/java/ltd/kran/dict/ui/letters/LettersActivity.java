/*
 * Shows a grid of letters once an alphabet folder is ready. It asks the app services for the
 * alphabet file. If that path is already a file or a non-empty folder, the progress callback is
 * told straight away with the value 101. Otherwise an UnpackTask is launched in the
 * SimpleViewModel's scope, and its progress, completion and other outcomes report to the same
 * UnpackProgressCallback, which also holds the grid screen. Letter taps go to onLetterClick, and
 * navigation clicks finish the activity.
 */
package ltd.kran.dict.ui.letters;

import kotlin.jvm.internal.Intrinsics;

import util.ContextHelper;

import app.adapters.ActivityCallback;
import app.adapters.MainActions;
import app.adapters.UnpackProgressCallback;
import app.adapters.ViewModelStoreSupplier;
import app.binding.LanguageItemBinding;
import kotlin.jvm.internal.Reflection;
import app.dict.AlphabetFileProvider;
import app.dict.AppServices;
import app.rx.DelegatingFunction;
import app.ui.CallbackConsumer;
import app.ui.GridListScreen;
import app.ui.base.DelegatingActivity;
import app.viewmodel2.ScopedViewModel;
import app.viewmodel2.SimpleViewModel;
import app.viewmodel2.ZipProgressCallback;
import functions.Mapping;
import tasks.UnpackTask;
import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.File;

public final class LettersActivity extends DelegatingActivity
{
	public static final int defaultFlag = 0;
	
	public final LanguageItemBinding viewModel = new LanguageItemBinding(Reflection.getOrCreateKotlinClass(SimpleViewModel.class),new ViewModelStoreSupplier(this, 19),new ViewModelStoreSupplier(this, 18));
	
	@Override
	public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return new GridListScreen(inflater, parent);
	}
	
	@Override
	public final void setupLayout(ItemHolderMarker view, Bundle savedInstanceState) {
		GridListScreen gridView = (GridListScreen) view;
		ScopedViewModel scopedViewModel = ((SimpleViewModel) viewModel.getValue());
		// One callback takes the direct call and every callback of the unpack task, so the screen
		// goes through a single path in both cases.
		UnpackProgressCallback action = new UnpackProgressCallback(this, gridView, 3);
		File alphabetFile = ((AlphabetFileProvider) ((AppServices) scopedViewModel.scope.getValue()).alphabetFileProvider.getValue()).getAlphabetFile();
		// The mapping carries the alphabet path into the UnpackTask.
		Mapping mapping = new Mapping(13, alphabetFile);
		// the alphabet is unpacked only when the target is missing or an empty directory
		unpack:
		{
			if (alphabetFile.exists()) {
				if (!alphabetFile.isDirectory()) {
					// An existing plain file counts as ready and is not replaced.
					action.invoke(101);
					break unpack;
				}
				String[] list = alphabetFile.list();
				// File.list returns null if the folder cannot be read, and this check then throws
				// rather than treating the folder as empty.
				Intrinsics.checkNotNullExpressionValue(list, "list(...)");
				if (list.length != 0) {
					action.invoke(101);
					break unpack;
				}
			}
			// An empty or missing folder reaches this point. The three wrappers around the same
			// action receive the task's separate outcomes.
			ContextHelper.launchTask(new UnpackTask(mapping), scopedViewModel, new ZipProgressCallback(action, 0), new ZipProgressCallback(action, 1), new MainActions(5, action), 2);
		}
		DelegatingFunction onLetterClick = new DelegatingFunction(1, this, LettersActivity.class, "onLetterClick", "onLetterClick(Lltd/kran/dict/usecase/alphabet/Letter;)V", 23);
		CallbackConsumer letterClickCallback = new CallbackConsumer(onLetterClick, 2);
		// Taps are handled whether or not unpacking has finished, since the listener is set after
		// both branches.
		gridView.itemAdapter.itemClickListener = letterClickCallback;
		
		gridView.setOnNavigationClickListener(new ActivityCallback(0, this, LettersActivity.class, "finish", "finish()V", 14));
	}
}
