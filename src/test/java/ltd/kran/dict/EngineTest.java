/*
 * Runs the dictionary engine directly, without any screen, blocking on each Single it returns.
 * Setup gets the app's services and waits for the first-run work to finish. translator finds one
 * direction by identity in the saved list, and page runs a prefix search from an optional last
 * entry. The tests check the direction list and its saved order, exact lookups, and paging by
 * prefix.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.animation.ActionAdapter;
import app.dict.AppServices;
import app.dict.storage.Translator;
import app.dictionary.DictionaryInfo;
import app.dictionary.WordDefinitions;
import dict.translate.TranslateWithHint;
import dict.translate.TranslationResult;
import dict.translate.TranslatorCallback;
import dict.translate.TranslatorSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The dictionary engine on the shipped data (raw dict.zip, unzipped by the app's first-run job):
 * the translator list built from the .ini files, exact search, prefix pages of 15.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private AppServices context;

    @Before
    public void unzipDictionaries() {
        // The services come from the application's own scope, so the same database and dictionary
        // cache the app uses are checked.
        context = (AppServices) ((Dict) RuntimeEnvironment.getApplication()).scope.getValue();
        ((Observable) new TranslatorCallback(context, 1).apply(Boolean.FALSE)).blockingSubscribe();
    }

    /**
     * Scans the current list in order; an unknown identity fails the test instead of returning
     * null.
     */
    private Translator translator(String identity) {
        for (Translator translator : (List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet()) {
            if (translator.identity.equals(identity)) {
                return translator;
            }
        }
        throw new AssertionError("no translator " + identity);
    }

    /**
     * last is the final entry of the previous page, and null asks for the first page.
     */
    private List<WordDefinitions> page(Translator translator, String text, WordDefinitions last) {
        TranslationResult result = (TranslationResult) ((Single) new TranslateWithHint(translator, text, last).apply(context)).blockingGet();
        return result.result;
    }

    @Test
    public void translatorsComeFromTheIniFilesInArrayOrderAndAreSaved() {
        List<Translator> translators = (List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet();
        StringBuilder ids = new StringBuilder();
        for (Translator translator : translators) {
            ids.append(translator.identity).append(' ');
        }
        // Each identity is followed by a space, so the expected string ends with one.
        assertEquals("zh-ug ug-zh ug-ug en-ug ug-en ", ids.toString());
        // The list is saved in the translator table, with each direction's place as its sortFactor.
        try (SQLiteDatabase db = context.getLocalStore().helper.getReadableDatabase();
             Cursor cursor = db.query("translator", null, "identity=?", new String[]{"en-ug"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // en-ug is fourth in the list, and its sortFactor of 3 shows the place is stored from
            // zero.
            assertEquals(3, cursor.getInt(cursor.getColumnIndex("sortFactor")));
            // One row per identity: saving the list does not add a duplicate.
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void exactWordFindsBothHomographsAndMissesAWordNotThere() {
        // The second TranslatorSource takes a Translator and gives its DictionaryInfo, which the
        // cache turns into an open dictionary.
        DictionaryInfo ugZh = (DictionaryInfo) ((Single) new dict.source.TranslatorSource(translator("ug-zh")).apply(context)).blockingGet();
        List<WordDefinitions> hits = new ActionAdapter(9, context.getDictionaryCache().getOrCreateDictionary(ugZh)).searchDictionary("ئوت");
        // Both homographs of the word come back, in this order, each with its own preferred
        // definition.
        assertEquals(2, hits.size());
        assertEquals("火", hits.get(0).preferredDefinition());
        assertEquals("草", hits.get(1).preferredDefinition());
        // An exact word with no entry gives an empty list, not null.
        assertTrue(new ActionAdapter(9, context.getDictionaryCache().getOrCreateDictionary(ugZh)).searchDictionary("يوق").isEmpty());
    }

    @Test
    public void prefixPagesOf15WithoutRepeat() {
        Translator ugZh = translator("ug-zh");
        List<WordDefinitions> first = page(ugZh, "ئا", null);
        assertEquals(15, first.size());
        List<WordDefinitions> second = page(ugZh, "ئا", first.get(14));
        // The prefix matches 20 entries, so the page after the first 15 holds the remaining 5.
        assertEquals(5, second.size());
        Set<String> words = new HashSet<>();
        for (WordDefinitions language : first) {
            assertTrue(language.entry.word.startsWith("ئا"));
            words.add(language.entry.word);
        }
        for (WordDefinitions language : second) {
            assertTrue(language.entry.word.startsWith("ئا"));
            // The word is the assertion message, naming any entry that also appeared on the first
            // page.
            assertFalse(language.entry.word, words.contains(language.entry.word));
        }
        // Paging on from the last entry of the final page returns nothing, which is how the end is
        // known.
        assertTrue(page(ugZh, "ئا", second.get(4)).isEmpty());
    }

    @Test
    public void prefixIgnoresCaseAndAPrefixNotThereGivesNothing() {
        // An uppercase B still finds the en-ug entries starting with b; the same three entries the
        // screen shows.
        List<WordDefinitions> hits = page(translator("en-ug"), "B", null);
        assertEquals(3, hits.size());
        assertEquals("Beijing", hits.get(0).entry.word);
        assertTrue(page(translator("ug-zh"), "ئە", null).isEmpty());
    }
}
