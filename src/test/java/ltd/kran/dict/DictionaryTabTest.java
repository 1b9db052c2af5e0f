/*
 * Drives the dictionary screen through Robolectric against the unpacked shipped data. Setup waits
 * for the first-run work, opens the activity for one direction and waits until the screen has its
 * translator. Taps go through Finger, and waitFor advances the main looper until the asynchronous
 * search results land. Rows are scrolled into place with row before they are read or tapped.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.binding.SearchResultBinding;
import app.dict.AppServices;
import app.dictionary.WordDefinitions;
import app.ui.SearchResultScreen;
import dict.translate.TranslatorCallback;
import io.reactivex.rxjava3.core.Observable;
import ltd.kran.dict.ui.DictionaryActivity;
import ltd.kran.dict.ui.LookupActivity;
import ltd.kran.dict.ui.main.dictionary.DictionaryFragment;

/**
 * The dictionary search as a user runs it: the translator of "IdentityName", typing, the load-more
 * footer, the direction picker and a tap on an entry.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTabTest {
    private DictionaryActivity activity;
    private DictionaryFragment fragment;
    private SearchResultScreen screen;

    /**
     * Polls the condition, running up to 20 ms of main-looper work per round, so posted UI work
     * and results delivered to the main thread can progress; it fails after 10 seconds of real
     * time.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Before
    public void openSearch() {
        // Makes Robolectric throw when an activity is started that the manifest does not declare,
        // so started intents point at real activities.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dict app = (Dict) RuntimeEnvironment.getApplication();
        ((Observable) new TranslatorCallback((AppServices) app.scope.getValue(), 1).apply(Boolean.FALSE)).blockingSubscribe();
        // The activity reads this extra to choose its direction, checked below through
        // screen.translator.identity.
        Intent intent = new Intent(app, DictionaryActivity.class).putExtra("IdentityName", "ug-zh");
        activity = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
        // The activity holds a single fragment at this point, so index 0 is the dictionary
        // fragment.
        fragment = (DictionaryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        screen = (SearchResultScreen) fragment.delegate.requireLayout();
        // The translator is loaded off the main thread, so each test starts only after it is set.
        waitFor(() -> screen.translator != null);
    }

    private RecyclerView list() {
        return ((SearchResultBinding) screen.binding).recyclerView;
    }

    private ArrayList<WordDefinitions> entries() {
        return (ArrayList<WordDefinitions>) screen.adapter.entries;
    }

    /** Scrolls the list to the row, as a finger would, and gives it once it is laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Both checks are needed: the holder can exist while a layout pass is still pending, and
        // its view would then have no final position for the tap.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void typingListsEntriesAndTheFooterAppendsTheNextPage() {
        assertEquals(screen.translator.name, ((TextView) screen.appBarBinding.third).getText().toString());
        assertEquals("ug-zh", screen.translator.identity);
        ((SearchResultBinding) screen.binding).searchInput.setText("ئا");
        // The first page holds 15 entries, and the adapter adds one footer row after them, giving
        // 16 items.
        waitFor(() -> entries().size() == 15);
        assertEquals(16, list().getAdapter().getItemCount());
        List<String> firstPage = new ArrayList<>();
        for (WordDefinitions language : entries()) {
            firstPage.add(language.entry.word);
        }
        // Row 15 is that footer; tapping it fetches the next page, which holds 5 more entries, for
        // 20 in total.
        Finger.tap(row(list(), 15));
        waitFor(() -> entries().size() == 20);
        HashSet<String> words = new HashSet<>();
        for (WordDefinitions language : entries()) {
            assertTrue(language.entry.word.startsWith("ئا"));
            words.add(language.entry.word);
        }
        // Twenty distinct words out of twenty entries shows the appended page repeats nothing.
        assertEquals(20, words.size());
        // The first 15 entries keep their places, so the new page was appended, not merged or
        // re-sorted.
        for (int i = 0; i < 15; i++) {
            assertEquals(firstPage.get(i), entries().get(i).entry.word);
        }
    }

    @Test
    public void aPickInTheDirectionListChangesTheTranslator() {
        ((SearchResultBinding) screen.binding).searchInput.setText("b");
        Finger.tap((View) screen.appBarBinding.fourth);
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("directions") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("directions");
        waitFor(() -> dialog.getView() != null);
        RecyclerView directions = (RecyclerView) dialog.getView();
        // One row per translator, matching the five directions the engine lists.
        assertEquals(5, directions.getAdapter().getItemCount());
        // Row 3 is the fourth direction in list order, en-ug.
        Finger.tap(row(directions, 3));
        waitFor(() -> "en-ug".equals(screen.translator.identity));
        // The title shown is the string at index 3 of the array resource, the same index as the
        // picked row.
        assertEquals(activity.getResources().getStringArray(0x7f030002)[3], ((TextView) screen.appBarBinding.third).getText().toString());
        // The text already typed is searched again with the new translator; it matches three
        // entries, the first being Beijing.
        waitFor(() -> entries().size() == 3);
        assertEquals("Beijing", entries().get(0).entry.word);
    }

    @Test
    public void aTapOnAnEntryStartsLookupActivityWithItsExtras() {
        ((SearchResultBinding) screen.binding).searchInput.setText("كىتا");
        waitFor(() -> !entries().isEmpty());
        String word = entries().get(0).entry.word;
        Finger.tap(row(list(), 0));
        // checkActivities above makes this intent one the manifest can resolve.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LookupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(word, started.getStringExtra("Keyword"));
        // SL and TL are the two halves of the ug-zh identity opened in setup.
        assertEquals("ug", started.getStringExtra("SL"));
        assertEquals("zh", started.getStringExtra("TL"));
    }

    @Test
    public void emptyInputShowsTheHintAndAWordNotThereShowsNoResult() {
        ((SearchResultBinding) screen.binding).searchInput.setText("ئە");
        // A prefix with no entries leaves a single message row in the list.
        waitFor(() -> screen.adapter.getItemCount() == 1);
        TextView message = (TextView) row(list(), 0).findViewById(0x7f090223);
        waitFor(() -> activity.getString(0x7f1200b2).equals(message.getText().toString()));
        ((SearchResultBinding) screen.binding).searchInput.setText("");
        // Clearing the input replaces that message with a different string, read again from a
        // freshly fetched row.
        waitFor(() -> activity.getString(0x7f120058).equals(((TextView) row(list(), 0).findViewById(0x7f090223)).getText().toString()));
    }
}
