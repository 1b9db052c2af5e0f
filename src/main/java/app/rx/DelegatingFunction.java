/*
 * Bundles many one-argument callbacks into one function-reference class; invoke(p0) picks the
 * behaviour by kind and casts the bound receiver to suit. Kinds 0 to 3 forward subscription and
 * error events to a Maybe or Single observer, kinds 4 and 5 drop an observer from a ScheduledTask,
 * and kind 28 and the default write p0 into a MutableLiveData. The remaining kinds refresh
 * adapters and views, start activities or dialogs, or start background work through
 * AbstractSingle.subscribe, often with another DelegatingFunction as the result callback. The
 * receiver and p0 must both have the types the kind expects, or a ClassCastException follows.
 */
package app.rx;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.ui.adapter.TranslationAdapter;

import alphabet.LetterEntry;

import kotlin.Unit;

import app.binding.SplashBinding;
import binding.LanguageSettingBinding;
import app.binding.SearchResultBinding;
import app.binding.ListBinding;

import app.dialog.SoundFilePlayer;
import app.dialog.SpellDialogFragment;

import app.dictionary.WordDefinitions;

import io.reactivex.rxjava3.disposables.Disposable;

import util.ContextHelper;

import language.LanguageCodes;


import app.list.DataModel;
import app.list.ItemAdapter;
import app.list.TitleItem;

import app.model.TranslateRequest;
import app.model.TranslationItem;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.SingleObserver;

import progress.DownloadProgress;
import dict.source.TranslatorSource;

import app.ui.CollapsingRecyclerHolder;
import app.ui.ExpandableListHolder;
import app.ui.GridListScreen;
import app.ui.ItemListScreen;
import app.ui.RecordListAdapter;
import app.ui.RecordListScreen;
import app.ui.SearchResultScreen;
import app.ui.SplashScreen;
import app.ui.LanguageSettingScreen;

import app.dict.storage.History;
import app.dict.storage.Translator;

import tasks.NameTask;

import dict.translate.ArabicShaper;
import dict.translate.LookupAction;
import dict.translate.TranslationResult;

import app.viewmodel2.ContextViewModel;
import app.viewmodel2.SimpleViewModel;
import app.viewmodel2.LiveDataViewModel;
import app.viewmodel2.PairViewModel;

import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.LookupActivity;
import ltd.kran.dict.ui.letters.LetterCaseActivity;
import ltd.kran.dict.ui.letters.LettersActivity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.MutableLiveData;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DelegatingFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 have their own branch; any other value is handled like
     * 28, with p0 cast to List.
     */
    public final int kind;

    public DelegatingFunction(int arity, Object receiver, Class owner, String name, String signature, int kind) {
        // Arity, receiver, owner class, name and signature go to FunctionReferenceImpl with flags
        // always 0; invoke reads receiver back from there.
        super(arity, receiver, owner, name, signature, 0);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            // SafeObserver.onSubscribe passes itself as p0. The downstream therefore receives the
            // wrapper rather than the upstream Disposable, and disposing it also runs the
            // wrapper's pending action.
            case 0: {
                Disposable disposable = (Disposable) p0;
                Intrinsics.checkNotNullParameter(disposable, "p0");
                ((MaybeObserver) receiver).onSubscribe(disposable);
                return Unit.INSTANCE;
            }
            // Serves as SafeObserver's error consumer. A throw from here is caught there and
            // reported together with the original error.
            case 1: {
                Throwable error = (Throwable) p0;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((MaybeObserver) receiver).onError(error);
                return Unit.INSTANCE;
            }
            case 2: {
                Disposable disposable = (Disposable) p0;
                Intrinsics.checkNotNullParameter(disposable, "p0");
                ((SingleObserver) receiver).onSubscribe(disposable);
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable error = (Throwable) p0;
                Intrinsics.checkNotNullParameter(error, "p0");
                ((SingleObserver) receiver).onError(error);
                return Unit.INSTANCE;
            }
            // CompositeDisposable.delete removes the observer from the task's set without
            // disposing it.
            case 4: {
                SafeObserver observer = (SafeObserver) p0;
                Intrinsics.checkNotNullParameter(observer, "p0");
                ((ScheduledTask) receiver).removeDisposable(observer);
                return Unit.INSTANCE;
            }
            // Performs the same removal as kind 4.
            case 5: {
                SafeObserver observer = (SafeObserver) p0;
                Intrinsics.checkNotNullParameter(observer, "p0");
                ((ScheduledTask) receiver).removeDisposable(observer);
                return Unit.INSTANCE;
            }
            case 6: {
                List translators = (List) p0;
                Intrinsics.checkNotNullParameter(translators, "p0");
                ItemListScreen screen = (ItemListScreen) receiver;
                DataModel dataModel = screen.dataModel;
                ArrayList entries = new ArrayList<>();
                int size = translators.size();
                int position = 0;
                // position is incremented before each item is built, so numbering starts at 1:
                // three translators get the numbers 1, 2 and 3.
                while (position < size) {
                    Translator translator = (Translator) translators.get(position);
                    position++;
                    entries.add(new TranslationItem(translator, position, 0));
                }
                LinkedList items = dataModel.items;
                items.clear();
                // The title row goes first, so three translators produce four rows: the title at
                // index 0 and the translators at indexes 1 to 3.
                items.add(new TitleItem());
                items.addAll(entries);
                screen.adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 7: {
                History item = (History) p0;
                Intrinsics.checkNotNullParameter(item, "p0");
                HistoryActivity activity = (HistoryActivity) receiver;
                // The history entry's keyword and both language identities are sent as the extras
                // Keyword, SL and TL.
                Intent intent = new Intent(activity, LookupActivity.class);
                intent.putExtra("Keyword", item.keyword);
                intent.putExtra("SL", item.sIdentity);
                intent.putExtra("TL", item.tIdentity);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 8: {
                History item = (History) p0;
                Intrinsics.checkNotNullParameter(item, "p0");
                HistoryActivity activity = (HistoryActivity) receiver;
                ContextViewModel viewModel = (ContextViewModel) activity.viewModel.getValue();
                // The delete runs in the background; the list has already dropped the row.
                AbstractSingle.subscribe(new ArabicShaper(item), viewModel, null, 14);
                return Unit.INSTANCE;
            }
            case 9: {
                String text = (String) p0;
                Intrinsics.checkNotNullParameter(text, "p0");
                LiveDataViewModel viewModel = (LiveDataViewModel) receiver;
                // The task's result is written into savedLanguage through setValue.
                AbstractSingle.subscribe(new NameTask(text, 0), viewModel,
                        new DelegatingFunction(1, viewModel.savedLanguage, MutableLiveData.class, "setValue",
                                "setValue(Ljava/lang/Object;)V", 28), 10);
                return Unit.INSTANCE;
            }
            case 10: {
                String languageCode = (String) p0;
                Intrinsics.checkNotNullParameter(languageCode, "p0");
                LanguageSettingScreen screen = (LanguageSettingScreen) receiver;
                LanguageSettingBinding binding = (LanguageSettingBinding) screen.binding;
                // The first option is selected for an empty code as well as for a code matching
                // zh. A code that matches neither zh nor ug leaves both options unselected.
                binding.firstOption.setSelected(LanguageCodes.matches("zh", languageCode)
                        || Intrinsics.areEqual("", languageCode));
                binding.secondOption.setSelected(LanguageCodes.matches("ug", languageCode));
                return Unit.INSTANCE;
            }
            case 11: {
                List data = (List) p0;
                Intrinsics.checkNotNullParameter(data, "p0");
                CollapsingRecyclerHolder screen = (CollapsingRecyclerHolder) receiver;
                TranslationAdapter adapter = screen.adapter;
                ArrayList items = (ArrayList) adapter.items;
                items.clear();
                // The adapter's own list is refilled in place rather than replaced, so any other
                // holder of that list sees the new rows.
                items.addAll(data);
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 12: {
                // A null p0 throws NullPointerException on unboxing; true and false pick between
                // two drawable resources.
                boolean active = (Boolean) p0;
                ((ListBinding) ((CollapsingRecyclerHolder) receiver).binding).actionButton
                        .setImageResource(active ? 2131230850 : 2131230865);
                return Unit.INSTANCE;
            }
            case 13: {
                TranslateRequest request = (TranslateRequest) p0;
                Intrinsics.checkNotNullParameter(request, "p0");
                PairViewModel viewModel = (PairViewModel) receiver;
                // The lookup mode is chosen from favoriteState's current value, and the task's
                // result is written back into favoriteState through setValue.
                MutableLiveData favoriteState = viewModel.favoriteState;
                LookupAction action;
                DelegatingFunction callback;
                // Only Boolean.TRUE selects lookup mode 3. Null or false take mode 0.
                if (Intrinsics.areEqual(favoriteState.getValue(), Boolean.TRUE)) {
                    action = new LookupAction(request, 3);
                    callback = new DelegatingFunction(1, favoriteState, MutableLiveData.class, "setValue",
                            "setValue(Ljava/lang/Object;)V", 28);
                } else {
                    action = new LookupAction(request, 0);
                    callback = new DelegatingFunction(1, favoriteState, MutableLiveData.class, "setValue",
                            "setValue(Ljava/lang/Object;)V", 28);
                }
                // Both branches build the same callback, so only the LookupAction mode differs
                // between them.
                AbstractSingle.subscribe(action, viewModel, callback, 10);
                return Unit.INSTANCE;
            }
            case 14: {
                // Progress is computed in float. For example, 50 of 200 gives 25. A total of 0
                // yields NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                DownloadProgress progress = (DownloadProgress) p0;
                ((SplashBinding) ((SplashScreen) receiver).binding).progressBar
                        .setProgress((int) (progress.downloaded * 100.0F / progress.total));
                return Unit.INSTANCE;
            }
            case 15: {
                List groups = (List) p0;
                Intrinsics.checkNotNullParameter(groups, "p0");
                ExpandableListHolder screen = (ExpandableListHolder) receiver;
                // The group list is held as the click handler's target; the expandable adapter is
                // notified after the list is refilled.
                LinkedList groupItems = (LinkedList) screen.clickHandler.target;
                groupItems.clear();
                groupItems.addAll(groups);
                screen.expandableAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 16: {
                WordDefinitions language = (WordDefinitions) p0;
                Intrinsics.checkNotNullParameter(language, "p0");
                SearchResultScreen screen = (SearchResultScreen) receiver;
                Translator translator = screen.translator;
                // Without a translator the click is ignored.
                if (translator != null) {
                    screen.recordClickListener.invoke(translator, language);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                WordDefinitions language = (WordDefinitions) p0;
                Intrinsics.checkNotNullParameter(language, "p0");
                SearchResultScreen screen = (SearchResultScreen) receiver;
                if (screen.translator != null) {
                    Editable text = ((SearchResultBinding) screen.binding).searchInput.getText();
                    // A null Editable gives a null keyword, which is passed to the listener as it
                    // is.
                    String keyword = text != null ? text.toString() : null;
                    Translator translator = screen.translator;
                    // The field is read and checked again; a null at this point raises the
                    // uninitialized-property exception instead of passing null on.
                    if (translator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translator");
                        throw null;
                    }
                    screen.loadMoreListener.invoke(keyword, translator, language);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                List data = (List) p0;
                Intrinsics.checkNotNullParameter(data, "p0");
                RecordListScreen screen = (RecordListScreen) receiver;
                RecordListAdapter adapter = screen.adapter;
                // An empty list leaves items null rather than empty.
                if (!data.isEmpty()) {
                    adapter.items = data;
                } else {
                    adapter.items = null;
                }
                adapter.notifyDataSetChanged();
                if (!data.isEmpty()) {
                    // The title is first set to the first entry's name and then replaced by the
                    // resource text, a colon and that same name.
                    String name = ((LetterEntry) data.get(0)).name;
                    AppCompatTextView title = screen.toolbarBinding.title;
                    title.setText(name);
                    StringBuilder builder = new StringBuilder(ContextHelper.getString(screen, 2131886280))
                            .append(":")
                            .append(((LetterEntry) data.get(0)).name);
                    title.setText(builder);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                String label = (String) p0;
                Intrinsics.checkNotNullParameter(label, "p0");
                RecordListScreen screen = (RecordListScreen) receiver;
                RecordListAdapter adapter = screen.adapter;
                adapter.label = label;
                // Only the last row is refreshed, and only when items are non-null.
                if (adapter.items != null) {
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                LetterEntry entry = (LetterEntry) p0;
                Intrinsics.checkNotNullParameter(entry, "p0");
                LetterCaseActivity activity = (LetterCaseActivity) receiver;
                String spell = entry.spell;
                // The dialog opens only for a non-null, non-empty spell, which goes into the
                // arguments bundle under spell; the fragment is shown with the tag SpellFragment.
                if (spell != null && spell.length() != 0) {
                    SpellDialogFragment fragment = new SpellDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("spell", entry.spell);
                    fragment.setArguments(bundle);
                    fragment.show(activity.getSupportFragmentManager(), "SpellFragment");
                }
                return Unit.INSTANCE;
            }
            case 21: {
                LetterEntry entry = (LetterEntry) p0;
                Intrinsics.checkNotNullParameter(entry, "p0");
                LetterCaseActivity activity = (LetterCaseActivity) receiver;
                String soundFile = entry.soundFile;
                // Entries without a sound file do nothing. Otherwise a task built from the entry
                // runs with SoundFilePlayer as its result callback.
                if (soundFile != null && soundFile.length() != 0) {
                    SimpleViewModel viewModel = (SimpleViewModel) activity.viewModel.getValue();
                    AbstractSingle.subscribe(new TranslatorSource(4, entry), viewModel, SoundFilePlayer.INSTANCE, 10);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                List results = (List) p0;
                Intrinsics.checkNotNullParameter(results, "p0");
                GridListScreen screen = (GridListScreen) receiver;
                ItemAdapter adapter = screen.itemAdapter;
                // items stays null when the list is empty.
                adapter.items = null;
                if (!results.isEmpty()) {
                    adapter.items = results;
                }
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 23: {
                LetterEntry entry = (LetterEntry) p0;
                Intrinsics.checkNotNullParameter(entry, "p0");
                LettersActivity activity = (LettersActivity) receiver;
                Intent intent = new Intent(activity, LetterCaseActivity.class);
                // Only the entry's alphabet value is passed, under the extra alphabetic.
                intent.putExtra("alphabetic", entry.alphabet);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 24: {
                // Kinds 24 to 27 behave alike, each showing the lookup result on the bound
                // SearchResultScreen; ActionMapper builds kind 25.
                TranslationResult result = (TranslationResult) p0;
                Intrinsics.checkNotNullParameter(result, "p0");
                ((SearchResultScreen) receiver).showLookupResult(result);
                return Unit.INSTANCE;
            }
            case 25: {
                TranslationResult result = (TranslationResult) p0;
                Intrinsics.checkNotNullParameter(result, "p0");
                ((SearchResultScreen) receiver).showLookupResult(result);
                return Unit.INSTANCE;
            }
            case 26: {
                TranslationResult result = (TranslationResult) p0;
                Intrinsics.checkNotNullParameter(result, "p0");
                ((SearchResultScreen) receiver).showLookupResult(result);
                return Unit.INSTANCE;
            }
            case 27: {
                TranslationResult result = (TranslationResult) p0;
                Intrinsics.checkNotNullParameter(result, "p0");
                ((SearchResultScreen) receiver).showLookupResult(result);
                return Unit.INSTANCE;
            }
            // p0 is not null-checked, so null is stored as it is. MutableLiveData.setValue must be
            // called on the main thread.
            case 28: {
                ((MutableLiveData) receiver).setValue(p0);
                return Unit.INSTANCE;
            }
            default: {
                // The cast lets null through, but a p0 that is not a List throws
                // ClassCastException before setValue runs.
                List translators = (List) p0;
                ((MutableLiveData) receiver).setValue(translators);
                return Unit.INSTANCE;
            }
        }
    }
}
