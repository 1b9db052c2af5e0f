package app.adapters;

import android.content.Intent;

import androidx.fragment.app.o_2;
import androidx.fragment.app.r_2;
import androidx.lifecycle.s_2;

import java.util.Date;

import async.BoundMethodReference;
import app.rx.AbstractSingle;
import core.EmptyValue;
import display.LookupResultDisplay;
import entities.WordEntry;
import favorites.SetterReference;
import functions.Function0;
import functions.Function2;
import functions.Function3;
import home.HomeViewModel;
import ltd.kran.dict.ui.AboutActivity;
import ltd.kran.dict.ui.DictManagerActivity;
import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.JYActivity;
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
import model.Translator;
import runtime.FunctionReference;
import runtime.Intrinsics;
import screens.BaseActivity;
import usecase.BackgroundTask;
import app.viewmodel2.DownloadViewModel;
import app.viewmodel2.StatusCallback;
import app.viewmodel2.TextViewModel;

// Bound callback whose behaviour is selected by index
public final class ActivityCallback extends FunctionReference
        implements Function0, Function2, Function3 {

    /**
     * Selects the behaviour. The meaning of each index depends on which invoke overload is called.
     */
    public final int index;

    /**
     * The arity, owner, name and signature go to FunctionReference; index picks the branch below.
     */
    public ActivityCallback(int arity, Object receiver, Class owner, String name, String signature, int index) {
        super(arity, receiver, owner, name, signature);

        this.index = index;
    }

    /**
     * Two-argument form. Index 4 posts text to a JYActivity; any other index opens a lookup from a
     * DictionaryFragment.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        EmptyValue unit = EmptyValue.INSTANCE;

        switch (index) {
            case 4:
                String str = (String) p1;
                // The date is null-checked but otherwise unused.
                Date date = (Date) p2;

                Intrinsics.checkNotNullParameter(str, "p0");
                Intrinsics.checkNotNullParameter(date, "p1");

                JYActivity jyActivity = (JYActivity) receiver;
                // This read of JYActivity.r has no effect on the result.
                int r = JYActivity.r;
                ((TextViewModel) jyActivity.viewModelLazy.getValue()).postText(
                        str
                );

                return unit;

            default:
                Translator translator = (Translator) p1;
                WordEntry entry = (WordEntry) p2;

                Intrinsics.checkNotNullParameter(translator, "p0");
                Intrinsics.checkNotNullParameter(entry, "p1");

                o_2 fragment = (DictionaryFragment) receiver;
                // The getClass call only forces a null check on the receiver.
                fragment.getClass();

                // LookupActivity reads the keyword and the source and target languages from these
                // extras.
                Intent intent = new Intent(fragment.E(), LookupActivity.class);
                intent.putExtra("Keyword", entry.word.text);
                intent.putExtra("SL", translator.sourceLanguage);
                intent.putExtra("TL", translator.targetLanguage);
                fragment.K(intent);

                return unit;
        }
    }

    /**
     * Three-argument form, which always acts on a DictionaryFragment whatever the index is. The
     * string p1 is not null-checked and may be passed on as null.
     */
    @Override
    public void invoke(Object p1, Comparable p2, Object p3) {
        String str = (String) p1;
        Translator tu = (Translator) p2;
        WordEntry key = (WordEntry) p3;

        Intrinsics.checkNotNullParameter(tu, "p1");
        Intrinsics.checkNotNullParameter(key, "p2");

        DictionaryFragment dictionaryFragment = (DictionaryFragment) receiver;

        // The lookup result is delivered to the fragment's current display through a bound
        // showLookupResult reference.
        dictionaryFragment.getViewModel().lookup(
                tu,
                str,
                key,
                new BoundMethodReference(1, dictionaryFragment.displayHolder.getDisplay(), LookupResultDisplay.class, "showLookupResult", "showLookupResult(Lltd/kran/dict/usecase/LookupResult;)V", 27)
        );
    }

    /**
     * No-argument form. Most indices finish the receiving activity, which must be of the class
     * named in its case.
     */
    @Override
    public Object invoke() {
        EmptyValue unit = EmptyValue.INSTANCE;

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

            case 5:
                ((JYActivity) receiver).finish();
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
                // This is the only case that returns something other than the unit value.
                return ((r_2) ((BaseActivity) receiver).fragments.c).p;

            case 13:
                ((LetterCaseActivity) receiver).finish();
                return unit;

            case 14:
                ((LettersActivity) receiver).finish();
                return unit;

            // Indices 17 and 18 accept any BaseActivity.
            case 17:
            case 18:
                ((BaseActivity) receiver).finish();
                return unit;

            case 19:
                // Getting the value first creates the view model lazily if needed.
                HomeViewModel homeViewModel = (HomeViewModel) ((HomeFragment) receiver).viewModelLazy.getValue();

                // Runs task 0 in the view model's scope and writes its result to the live data
                // through setValue.
                AbstractSingle.subscribe(
                        new BackgroundTask(0),
                        homeViewModel,
                        new SetterReference(1, homeViewModel.liveData, s_2.class, "setValue", "setValue(Ljava/lang/Object;)V", 5),
                        10
                );

                return unit;

            // Every unlisted index, including 4, 15 and 16, treats the receiver as a
            // DownloadViewModel. A receiver of another type throws ClassCastException.
            default:
                DownloadViewModel downloadViewModel = (DownloadViewModel) receiver;
                downloadViewModel.getClass();

                AbstractSingle.subscribe(
                        new BackgroundTask(2),
                        downloadViewModel,
                        new StatusCallback(downloadViewModel, 0),
                        10
                );

                return unit;
        }
    }
}
