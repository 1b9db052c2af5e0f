/*
 * Unpacks the bundled dictionaries, then opens LookupActivity with keyword, source and target
 * extras. It waits for the PairViewModel to publish both its records and its favourite state. The
 * tests then read the list adapter's items along with the history and favorite tables. waitFor is
 * shared from DictionaryTabTest, and count opens a fresh readable database for each query.
 */
package ltd.kran.dict;

import static ltd.kran.dict.DictionaryTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.binding.ListBinding;
import app.dict.AppServices;
import app.dictionary.WordDefinitions;
import app.ui.CollapsingRecyclerHolder;
import app.viewmodel2.PairViewModel;
import dict.translate.TranslatorCallback;
import io.reactivex.rxjava3.core.Observable;
import ltd.kran.dict.ui.LookupActivity;

/**
 * LookupActivity as a user reaches it: the word's entries from every dictionary of its source
 * language, the lookup saved to history, and the favourite button.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /**
     * Application services, set before each test and used by count to read the local store.
     */
    private AppServices context;

    @Before
    public void unzipDictionaries() {
        context = (AppServices) ((Dict) RuntimeEnvironment.getApplication()).scope.getValue();
        ((Observable) new TranslatorCallback(context, 1).apply(Boolean.FALSE)).blockingSubscribe();
    }

    private LookupActivity open(String keyword, String sl, String tl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookupActivity.class)
                .putExtra("Keyword", keyword).putExtra("SL", sl).putExtra("TL", tl);
        LookupActivity activity = Robolectric.buildActivity(LookupActivity.class, intent).setup().get();
        PairViewModel model = (PairViewModel) activity.viewModel.getValue();
        // Both values are set by background work, so the screen is read only after both are
        // non-null.
        waitFor(() -> model.records.getValue() != null && model.favoriteState.getValue() != null);
        return activity;
    }

    private static CollapsingRecyclerHolder holder(LookupActivity activity) {
        return (CollapsingRecyclerHolder) activity.delegate.requireLayout();
    }

    private int count(String table, String keyword) {
        try (SQLiteDatabase db = context.getLocalStore().helper.getReadableDatabase();
             Cursor cursor = db.query(table, null, "keyword=?", new String[]{keyword}, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aWordInSeveralDictionariesOfItsSourceLanguageListsEachAndLandsInHistory() {
        LookupActivity activity = open("كىتاب", "ug", "zh");
        List<String> translations = new ArrayList<>();
        for (WordDefinitions language : (ArrayList<WordDefinitions>) holder(activity).adapter.items) {
            translations.add(language.preferredDefinition());
        }
        // The word yields three entries, one per dictionary that holds it, with 书 first and book
        // among the others.
        assertEquals(3, translations.size());
        assertEquals("书", translations.get(0));
        assertTrue(translations.contains("book"));
        assertEquals("كىتاب", ((ListBinding) holder(activity).binding).keywordText.getText().toString());
        // Opening the lookup wrote exactly one history row for this keyword.
        assertEquals(1, count("history", "كىتاب"));
    }

    @Test
    public void aWordNotThereShowsNoEntries() {
        LookupActivity activity = open("يوق", "ug", "zh");
        assertTrue(((ArrayList) holder(activity).adapter.items).isEmpty());
        // A word with no entries leaves an empty list, and the activity stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theFavouriteButtonSwitchesTheTableAndTheIcon() {
        LookupActivity activity = open("كىتاب", "ug", "zh");
        PairViewModel model = (PairViewModel) activity.viewModel.getValue();
        ListBinding binding = (ListBinding) holder(activity).binding;
        // The word starts outside the favourites. Each tap flips the model's state, adds or
        // removes the favorite row and swaps the button's icon resource, and the second tap
        // restores the first icon.
        assertEquals(Boolean.FALSE, model.favoriteState.getValue());
        assertEquals(0x7f080091, shadowOf(binding.actionButton.getDrawable()).getCreatedFromResId());
        Finger.tap(binding.actionButton);
        // The state flips asynchronously, so the test waits for it before checking the table and
        // the icon.
        waitFor(() -> Boolean.TRUE.equals(model.favoriteState.getValue()));
        assertEquals(1, count("favorite", "كىتاب"));
        assertEquals(0x7f080082, shadowOf(binding.actionButton.getDrawable()).getCreatedFromResId());
        Finger.tap(binding.actionButton);
        waitFor(() -> Boolean.FALSE.equals(model.favoriteState.getValue()));
        assertEquals(0, count("favorite", "كىتاب"));
        assertEquals(0x7f080091, shadowOf(binding.actionButton.getDrawable()).getCreatedFromResId());
    }
}
