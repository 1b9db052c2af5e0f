package app.dictionary;

import androidx.lifecycle.MutableLiveData;

import app.dict.storage.Translator;
import app.rx.AbstractSingle;
import app.rx.ScheduledTask;
import app.viewmodel2.ScopedViewModel;
import dict.translate.TranslateWithHint;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of the dictionary tab, shared by its fragment and the direction picker: the translators
 * to pick from, the chosen translator and the search pages.
 */
public final class DictionaryViewModel extends ScopedViewModel {
    /**
     * DirectionsDialog reads this once, when it builds its view.
     */
    public final MutableLiveData directions;
    public final MutableLiveData lookupResult;
    public final MutableLiveData selectedTranslator;
    /**
     * The search in flight, if any. Each lookup replaces it, so the next lookup can cancel it.
     */
    public ScheduledTask lookupTask;

    public DictionaryViewModel(ScheduledTask ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        this.directions = new MutableLiveData();
        this.lookupResult = new MutableLiveData();
        this.selectedTranslator = new MutableLiveData();
    }

    /**
     * Searches one page of words that start with text; last is the last entry shown when the
     * page continues a list. A search still running is dropped, so only the newest one reports.
     */
    public final void lookup(Translator translator, String text, WordDefinitions last, Function1 onResult) {
        Intrinsics.checkNotNullParameter(translator, "translator");
        ScheduledTask previous = this.lookupTask;
        if (previous != null) {
            // Cancelled before the new task exists, so the old search stops reporting and cannot
            // overwrite the newer result.
            previous.cancel();
        }
        // A new task per search. That task is what the next call cancels.
        ScheduledTask task = copy();
        this.lookupTask = task;
        AbstractSingle.subscribe(new TranslateWithHint(translator, text, last), task, onResult, 10);
    }
}
