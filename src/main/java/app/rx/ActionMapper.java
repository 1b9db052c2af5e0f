/*
 * Carries a receiver and an argument whose types depend on which invoke overload is called. The
 * two-argument form collects keyword hits from one dictionary, then from every other listed
 * dictionary that shares its source language. The three-argument form hands a lookup to the
 * fragment's view model, with a callback that shows the result on a search screen.
 * SingleSafeObserver uses mode 0 of the zero-argument form to deliver its value; the other modes
 * save a font scale, clear history or open shared preferences.
 */
package app.rx;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.dict.AppResources;
import app.dict.AppServices;

import databinding.FontScaleBinding;

import app.dictionary.DictionaryInfo;
import app.dictionary.DictionaryFile;
import app.dictionary.WordDefinitions;

import app.dict.storage.Translator;

import app.list.DataModel;
import app.list.LoadMoreAdapter;

import app.ui.FontScaleScreen;
import app.ui.HistoryScreen;
import app.ui.SearchResultScreen;

import app.animation.ActionAdapter;

import dict.translate.LookupAction;

import app.viewmodel2.ContextViewModel;
import app.viewmodel2.LiveDataViewModel;

import dict.source.TranslatorSource;

import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * One lambda type serving three call shapes. invoke() switches on mode, invoke(a, b, c) does a lookup, and
 * invoke(a, b) searches dictionaries. receiver and argument are cast to suit each use.
 */
public final class ActionMapper extends Lambda implements Function0, Function3, Function2 {
    /**
     * Only invoke() reads it. Modes 0, 1 and 2 have their own branches, and any other value falls
     * through to the shared-preferences lookup.
     */
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public ActionMapper(final Object receiver, final Object argument, final int mode) {
        // The Lambda arity is 0 whichever invoke overload is later called.
        super(0);
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object invoke(final Object first, final Object second) {
        final DictionaryInfo dict = (DictionaryInfo) first;
        final List dictionaries = (List) second;
        Intrinsics.checkNotNullParameter(dict, "dict");
        Intrinsics.checkNotNullParameter(dictionaries, "dictionaries");

        final ArrayList results = new ArrayList();
        final AppServices context = (AppServices) this.receiver;
        final DictionaryFile file = context.getDictionaryCache().getOrCreateDictionary(dict);
        final LookupAction request = (LookupAction) this.argument;
        // Each dictionary is searched with a fresh ActionAdapter built from that file, always on
        // the keyword carried by the lookup request.
        final ArrayList items = new ActionAdapter(9, file).searchDictionary(request.request.keyword);
        if (!items.isEmpty()) {
            results.addAll(items);
        }

        // Also search the other dictionaries that share the source language
        for (DictionaryInfo anotherDict : (List<DictionaryInfo>) dictionaries) {
            final String identity = dict.identity;
            Intrinsics.checkNotNullExpressionValue(identity, "getIdentity(...)");
            // The primary dictionary is skipped by identity. A different dictionary listed twice
            // would be searched twice and its hits added twice.
            if (anotherDict.identity.compareTo(identity) != 0) {
                final String sourceLanguage = dict.sourceLanguage;
                Intrinsics.checkNotNullExpressionValue(sourceLanguage, "getSourceLanguage(...)");
                if (anotherDict.sourceLanguage.compareTo(sourceLanguage) == 0) {
                    final DictionaryFile anotherFile = context.getDictionaryCache().getOrCreateDictionary(anotherDict);
                    final ArrayList anotherItems = new ActionAdapter(9, anotherFile).searchDictionary(request.request.keyword);
                    if (!anotherItems.isEmpty()) {
                        results.addAll(anotherItems);
                    }
                }
            }
        }

        // Primary hits come first, then those of the other dictionaries in list order. When
        // nothing matched, the list is empty rather than null.
        return results;
    }

    @Override
    public Object invoke(final Object first, final Object second, final Object third) {
        final Translator translator = (Translator) first;
        final String keyword = (String) second;
        final WordDefinitions selectedLanguage = (WordDefinitions) third;
        // Only the translator is null-checked; keyword and selectedLanguage are passed on as
        // given.
        Intrinsics.checkNotNullParameter(translator, "translator");

        ((DictionaryFragment) this.receiver).getViewModel().lookup(translator, keyword, selectedLanguage,
                new DelegatingFunction(1, (SearchResultScreen) this.argument, SearchResultScreen.class, "showLookupResult", "showLookupResult(Lltd/kran/dict/usecase/LookupResult;)V", 25));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (mode) {
            // Reached through SafeObserver.disposeWithAction, which runs this at most once and
            // only if the observer was not yet disposed. A throw from onSuccess is passed to
            // RxJavaPlugins.
            case 0: {
                ((SingleSafeObserver) this.receiver).downstream.onSuccess(argument);
                return unit;
            }
            case 1: {
                final LiveDataViewModel viewModel = ((FontScaleActivity) this.receiver).getViewModel();
                // The scale is read from the on-screen controller at the moment of invocation, not
                // from the view model.
                final float fontScale = ((FontScaleBinding) ((FontScaleScreen) this.argument).binding).scaleController.getFontScale();
                // The task is built around that scale, and its result is written into
                // savedFontScale through a kind 28 DelegatingFunction, which calls
                // MutableLiveData.setValue.
                AbstractSingle.subscribe(new TranslatorSource(1, Float.valueOf(fontScale)), viewModel,
                        new DelegatingFunction(1, viewModel.savedFontScale, MutableLiveData.class, "setValue",
                                "setValue(Ljava/lang/Object;)V", 28), 10);
                return unit;
            }
            case 2: {
                final HistoryScreen screen = (HistoryScreen) this.receiver;
                final DataModel dataModel = screen.dataSource;
                // The in-memory rows are cleared before the adapter is notified, so the list and
                // the empty state both reflect the cleared data.
                dataModel.items.clear();

                screen.itemAdapter.notifyDataSetChanged();
                screen.updateEmptyState();

                final LoadMoreAdapter listAdapter = screen.listAdapter;
                listAdapter.hasMore = false;
                // After the clear, size() is 0, so with hasMore now false this refreshes position
                // 0, the row just past the last item.
                listAdapter.notifyItemChanged(dataModel.items.size());

                // The stored-history task is subscribed against the history activity's
                // ContextViewModel, passing null as the result callback.
                final ContextViewModel viewModel = (ContextViewModel) ((HistoryActivity) this.argument).viewModel.getValue();
                // The stored history is cleared in the background.
                AbstractSingle.subscribe(new dict.translate.TranslatorSource(0), viewModel, null, 14);
                return unit;
            }
            // Any mode other than 0, 1 or 2 returns a SharedPreferences object instead of Unit.
            default:
                // The preferences file is named by argument.
                return ((AppResources) this.receiver).context.getSharedPreferences((String) this.argument, Context.MODE_PRIVATE);
        }
    }
}
