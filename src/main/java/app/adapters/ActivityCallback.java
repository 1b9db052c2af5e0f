/*
 * Adapts one bound receiver into zero-, two- and three-argument Kotlin functions for dictionary
 * and screen actions. The two-argument form opens a lookup screen for a word. The three-argument
 * form runs a lookup through the fragment's view model and sends the result to the layout. The
 * zero-argument form is chosen by index: it closes an activity, returns a fragment manager, or
 * starts a subscription that fills a view model. Each branch casts the receiver given to the
 * constructor, so the index and the receiver must match.
 */
package app.adapters;

import android.content.Intent;

import java.util.Date;

import app.rx.AbstractSingle;
import app.dictionary.WordDefinitions;
import app.rx.DelegatingFunction;
import app.ui.SearchResultScreen;
import homemodel.HomeViewModel;
import ltd.kran.dict.ui.AboutActivity;
import ltd.kran.dict.ui.DictManagerActivity;
import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.LookupActivity;
import ltd.kran.dict.ui.PermissionsActivity;
import ltd.kran.dict.ui.SettingsActivity;
import ltd.kran.dict.ui.VersionsActivity;
import ltd.kran.dict.ui.WebActivity;
import ltd.kran.dict.ui.letters.LetterCaseActivity;
import ltd.kran.dict.ui.letters.LettersActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;
import ltd.kran.dict.ui.main.home.HomeFragment;
import app.dict.storage.Translator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import core.BaseActivity;
import androidx.fragment.app.FragmentActivity;
import app.viewmodel2.DownloadViewModel;
import app.viewmodel2.StatusCallback;

// Bound callback whose behaviour is selected by index
public final class ActivityCallback extends FunctionReferenceImpl
        implements Function0, Function2, Function3 {

    /**
     * Selects the branch in the zero- and two-argument forms; the three-argument form ignores it.
     */
    public final int index;

    public ActivityCallback(int arity, Object receiver, Class owner, String name, String signature, int index) {
        // The arity, receiver, owning class, name and signature go to FunctionReferenceImpl, which
        // keeps the receiver as the inherited field every branch reads.
        super(arity, receiver, owner, name, signature, 0);

        this.index = index;
    }

    /**
     * Two-argument form: opens a lookup from a DictionaryFragment.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;

        // Every index reaches the default branch, so every two-argument call opens the lookup
        // screen.
        switch (index) {
            default:
                Translator translator = (Translator) p1;
                WordDefinitions entry = (WordDefinitions) p2;

                Intrinsics.checkNotNullParameter(translator, "p0");
                Intrinsics.checkNotNullParameter(entry, "p1");

                DictionaryFragment fragment = (DictionaryFragment) receiver;
                fragment.getClass();

                Intent intent = new Intent(fragment.requireContext(), LookupActivity.class);
                // The word, the translator's source identity and its target identity go as the
                // Keyword, SL and TL extras.
                intent.putExtra("Keyword", entry.entry.word);
                intent.putExtra("SL", translator.sIdentity);
                intent.putExtra("TL", translator.tIdentity);
                fragment.startActivity(intent);

                return unit;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        String text = (String) p1;
        Translator translator = (Translator) p2;
        WordDefinitions last = (WordDefinitions) p3;

        // Only the translator and the previous entry are null-checked; the text is passed on as
        // given.
        Intrinsics.checkNotNullParameter(translator, "p1");
        Intrinsics.checkNotNullParameter(last, "p2");

        // The DelegatingFunction binds showLookupResult of the fragment's current layout, so the
        // lookup result is delivered to that layout.
        DictionaryFragment dictionaryFragment = (DictionaryFragment) receiver;

        dictionaryFragment.getViewModel().lookup(
                translator,
                text,
                last,
                new DelegatingFunction(1, dictionaryFragment.delegate.requireLayout(), SearchResultScreen.class, "showLookupResult", "showLookupResult(Lltd/kran/dict/usecase/LookupResult;)V", 27)
        );
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Indices without a case, such as 4, 5, 15 or 16, reach the default branch and need a
        // DownloadViewModel receiver.
        switch (index) {
            case 0:
                ((AboutActivity) receiver).finish();
                return unit;

            case 1:
                ((DictManagerActivity) receiver).finish();
                return unit;

            case 2:
                ((FontScaleActivity) receiver).finish();
                return unit;

            case 3:
                ((HistoryActivity) receiver).finish();
                return unit;

            case 6:
                ((LanguageSettingActivity) receiver).finish();
                return unit;

            case 7:
                ((LookupActivity) receiver).finish();
                return unit;

            case 8:
                ((PermissionsActivity) receiver).finish();
                return unit;

            case 9:
                ((SettingsActivity) receiver).finish();
                return unit;

            case 10:
                ((VersionsActivity) receiver).finish();
                return unit;

            case 11:
                ((WebActivity) receiver).finish();
                return unit;

            case 12:
                // Returns the fragment manager instead of Unit, so a caller of index 12 gets a
                // value back.
                return ((FragmentActivity) receiver).getSupportFragmentManager();

            case 13:
                ((LetterCaseActivity) receiver).finish();
                return unit;

            case 14:
                ((LettersActivity) receiver).finish();
                return unit;

            case 17:
            case 18:
                ((BaseActivity) receiver).finish();
                return unit;

            case 19:
                // Subscribes a TranslatorSource(0) result to the home view model and writes the
                // value into its items LiveData through setValue.
                HomeViewModel homeViewModel = (HomeViewModel) ((HomeFragment) receiver).viewModel.getValue();

                AbstractSingle.subscribe(
                        new dict.translate.TranslatorSource(0),
                        homeViewModel,
                        new app.rx.DelegatingFunction(1, homeViewModel.items, androidx.lifecycle.MutableLiveData.class, "setValue", "setValue(Ljava/lang/Object;)V", 28),
                        10
                );

                return unit;

            default:
                DownloadViewModel downloadViewModel = (DownloadViewModel) receiver;
                downloadViewModel.getClass();

                // Same subscription pattern, except that a StatusCallback bound to the download
                // view model receives the result.
                AbstractSingle.subscribe(
                        new dict.translate.TranslatorSource(2),
                        downloadViewModel,
                        new StatusCallback(downloadViewModel, 0),
                        10
                );

                return unit;
        }
    }
}
