/*
 * Shows lookup results for a keyword sent in the launching Intent along with source and target
 * languages. createView reads the "Keyword", "SL" and "TL" extras into a CollapsingRecyclerHolder,
 * and setupLayout ties the holder to a lazily made PairViewModel. The view model's records and
 * favoriteState LiveData feed the holder, the action button goes to the view model's favoriteState
 * method and the back button finishes. When the holder's title, subtitle and description are all
 * non-empty, two LookupAction tasks fill those LiveData; otherwise the activity finishes at once.
 */
package ltd.kran.dict.ui;

import app.rx.AbstractSingle;
import app.rx.DelegatingFunction;

import app.adapters.ActivityCallback;
import app.adapters.FunctionObserver;
import app.adapters.ViewModelStoreSupplier;

import app.ui.base.DelegatingActivity;

import app.binding.ListBinding;

import app.ui.ClickDispatcher;
import app.ui.CollapsingRecyclerHolder;
import app.ui.InvokeClickListener;

import util.ContextHelper;

import viewbase.ItemHolderMarker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import app.viewmodel2.PairViewModel;

import dict.translate.LookupAction;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.model.TranslateRequest;

public final class LookupActivity extends DelegatingActivity {
    public static final int STABLE;
    /**
     * Lazy PairViewModel, created on the first getValue call; each later getValue in setupLayout
     * returns the same instance.
     */
    public final Lazy viewModel;

    static {
        STABLE = 0;
    }

    @Override
    public final ItemHolderMarker createView(LayoutInflater inflater, ViewGroup group) {
        String keywordExtra = getIntent().getStringExtra("Keyword");
        // A missing extra becomes an empty string, so the holder is built with three non-null
        // strings.
        String keyword = keywordExtra == null ? "" : keywordExtra;
        String sourceLanguageExtra = getIntent().getStringExtra("SL");
        String sourceLanguage = sourceLanguageExtra == null ? "" : sourceLanguageExtra;
        String targetLanguageExtra = getIntent().getStringExtra("TL");
        String targetLanguage = targetLanguageExtra == null ? "" : targetLanguageExtra;
        return new CollapsingRecyclerHolder(inflater, group, keyword, sourceLanguage, targetLanguage);
    }

    @Override
    public final void setupLayout(ItemHolderMarker view, Bundle bundle) {
        CollapsingRecyclerHolder holder = (CollapsingRecyclerHolder) view;
        MutableLiveData records = ((PairViewModel) viewModel.getValue()).records;
        DelegatingFunction setRecords = new DelegatingFunction(1, holder, CollapsingRecyclerHolder.class, "setRecords", "setRecords(Ljava/util/List;)V", 11);
        // Each list posted to records is handed to holder.setRecords while the activity is active.
        records.observe(this, new FunctionObserver(6, setRecords));
        MutableLiveData favoriteState = ((PairViewModel) viewModel.getValue()).favoriteState;
        DelegatingFunction setFavoriteState = new DelegatingFunction(1, holder, CollapsingRecyclerHolder.class, "setFavoriteState", "setFavoriteState(Z)V", 12);
        // favoriteState values are booleans, going to holder.setFavoriteState through the same
        // observer pattern as records.
        favoriteState.observe(this, new FunctionObserver(7, setFavoriteState));
        // Wraps the view model's favoriteState(LookupParams) method; the ClickDispatcher on the
        // action button calls it with the holder.
        DelegatingFunction toggleFavorite = new DelegatingFunction(1, (PairViewModel) viewModel.getValue(), PairViewModel.class, "favoriteState",
                "favoriteState(Lltd/kran/dict/usecase/data/LookupParams;)V", 13);
        ListBinding binding = (ListBinding) holder.binding;
        binding.actionButton.setOnClickListener(new ClickDispatcher(holder, toggleFavorite, 5));
        ActivityCallback finishCallback = new ActivityCallback(0, this, LookupActivity.class, "finish", "finish()V", 7);
        InvokeClickListener backListener = new InvokeClickListener(finishCallback, 5);
        binding.backButton.setOnClickListener(backListener);
        String title = holder.title;
        String text;
        // text falls back to "" when title is null, so setText never gets null.
        if (title == null || (text = title.toString()) == null) {
            text = "";
        }
        Locale locale = ContextHelper.getLocale(holder);
        // An LTR locale gives LEFT gravity and any other direction gives RIGHT; an Arabic locale,
        // for example, is RTL and aligns the keyword right.
        int gravity = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_LTR ? Gravity.LEFT : Gravity.RIGHT;
        TextView keywordText = binding.keywordText;
        keywordText.setGravity(gravity);
        keywordText.setText(text);
        // All three of title, subtitle and description must be non-empty for the lookups to start;
        // if any one is empty, control falls through to finish().
        if (title.length() != 0) {
            String subtitle = holder.subtitle;
            if (subtitle.length() != 0) {
                String description = holder.description;
                if (description.length() != 0) {
                    PairViewModel model = (PairViewModel) viewModel.getValue();
                    // Each subscription gets its own TranslateRequest with the same three values;
                    // the two LookupAction calls differ only in the integer, 2 for the one whose
                    // result goes to records and 1 for the one whose result goes to favoriteState.
                    TranslateRequest request = new TranslateRequest(title, subtitle, description);
                    AbstractSingle.subscribe(new LookupAction(request, 2, false), model,
                            new DelegatingFunction(1, model.records, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
                    TranslateRequest request1 = new TranslateRequest(title, subtitle, description);
                    AbstractSingle.subscribe(new LookupAction(request1, 1, false), model,
                            new DelegatingFunction(1, model.favoriteState, MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28), 10);
                    // Returning here skips the finish() below once both lookups are started.
                    return;
                }
            }
        }
        finish();
    }

    public LookupActivity() {
        // The constructor only sets up the lazy holder; the store and factory suppliers differ
        // only in their integer argument.
        ViewModelStoreSupplier factoryProducer = new ViewModelStoreSupplier(this, 10);
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PairViewModel.class), new ViewModelStoreSupplier(this, 11), factoryProducer);
    }
}
