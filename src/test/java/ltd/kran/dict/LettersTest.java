/*
 * Drives the letters screens under Robolectric. LettersActivity's grid must reach 32 items once
 * the alphabet has been unpacked into a cache folder. A tapped letter then opens
 * LetterCaseActivity, whose list rows, speaker and spelling dialog are checked against files in
 * that same folder. waitUntil, borrowed from SettingsTest, pumps the main looper while background
 * work finishes. checkActivities(true) makes a start of an activity with no manifest match throw
 * instead of passing unnoticed.
 */
package ltd.kran.dict;

import static ltd.kran.dict.SettingsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.binding.GridRecyclerBinding;
import app.list.ItemAdapter;
import app.ui.GridListScreen;
import app.ui.RecordListAdapter;
import app.ui.RecordListScreen;
import ltd.kran.dict.ui.letters.LetterCaseActivity;
import ltd.kran.dict.ui.letters.LettersActivity;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Letters: the alphabet unpacked once and shown as a grid; a letter's forms, tips, sound and
 * spelling dialog.
 */
// A tall screen, so every row of a letter's list is laid out at once.
@Config(qualifiers = "h1500dp")
@RunWith(RobolectricTestRunner.class)
public class LettersTest {

    @Before
    public void devicesResolveActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private static LettersActivity openLetters() {
        LettersActivity activity = Robolectric.buildActivity(LettersActivity.class).setup().get();
        // The grid adapter is reached through the activity's delegate. The open counts as finished
        // only once the adapter holds all 32 letters.
        ItemAdapter adapter = ((GridListScreen) activity.delegate.requireLayout()).itemAdapter;
        waitUntil(() -> adapter.getItemCount() == 32);
        return activity;
    }

    private static File alphabetDir(LettersActivity activity) {
        // getExternalCacheDir can return null when no external storage is available, so the
        // internal cache directory is used in that case.
        File cache = activity.getExternalCacheDir();
        return new File(cache != null ? cache : activity.getCacheDir(), "alphabet_ug");
    }

    @Test
    public void firstOpenUnpacksOnceAndListsTheLetters() {
        LettersActivity first = openLetters();
        File dir = alphabetDir(first);
        // The database file shows that the first open unpacked into exactly this folder.
        assertTrue(new File(dir, "alphabet.db3").isFile());
        // A second open finds the folder filled and does not unpack again: a file taken away stays away.
        File tips = new File(dir, "pronunciation_tips.json");
        // The deleted file is a marker. If the second open unpacked again, the file would reappear
        // and the next assert would fail.
        assertTrue(tips.delete());
        openLetters();
        assertFalse(tips.exists());
    }

    @Test
    @Config(shadows = ShadowGifDrawable.class, instrumentedPackages = "pl.droidsonroids.gif")
    public void aLetterShowsItsFormsTipsSoundAndSpelling() {
        LettersActivity letters = openLetters();
        RecyclerView letterGrid = ((GridRecyclerBinding) ((GridListScreen) letters.delegate.requireLayout()).binding).recyclerView;
        waitUntil(() -> letterGrid.getChildCount() > 2);
        // The third letter, ب.
        Finger.tap(letterGrid.getChildAt(2));
        // With checkActivities on, the tap records the started intent rather than running it. Its
        // alphabetic extra is the letter's 1-based position, so child index 2 gives 3.
        Intent open = shadowOf(letters).getNextStartedActivity();
        assertEquals(LetterCaseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("alphabetic", 0));

        // Building the letter screen from the recorded intent hands it the same extras the grid
        // sent.
        LetterCaseActivity letter = Robolectric.buildActivity(LetterCaseActivity.class, open).setup().get();
        RecordListAdapter adapter = ((RecordListScreen) letter.delegate.requireLayout()).adapter;
        // Header, four forms, tips.
        waitUntil(() -> adapter.getItemCount() == 6 && adapter.label != null);
        assertNotEquals("无", adapter.label);
        RecyclerView list = letter.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 6);
        // Row 0 is the header and rows 1 to 4 are the forms, so row 2 is the second form and must
        // show letter_type_2. Row 5, the tips row, carries adapter.label as its title.
        assertEquals("بـ", ((TextView) list.getChildAt(2).findViewById(R.id.glyph)).getText().toString());
        assertEquals(letter.getString(R.string.letter_type_2), ((TextView) list.getChildAt(2).findViewById(R.id.type_text)).getText().toString());
        assertEquals(adapter.label, ((TextView) list.getChildAt(5).findViewById(R.id.tips_title)).getText().toString());

        // The speaker plays the letter's sound: its pool is released 3 s later.
        File sound = new File(alphabetDir(letters), "sound/03.wav");
        assertTrue(sound.isFile());
        Finger.tap(list.getChildAt(0).findViewById(R.id.speaker));
        // Waits until the next main-looper task is scheduled more than 2 s ahead, which is the
        // delayed release of the sound pool. Idling 3 s then runs that release.
        waitUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // A tap on a form's glyph opens its spelling dialog with that form's spelling GIF.
        assertTrue(new File(alphabetDir(letters), "spell/03_2.gif").isFile());
        // Row 2 is form 2 of letter 3, matching the 03_2.gif file checked just above.
        Finger.tap(list.getChildAt(2).findViewById(R.id.glyph));
        // Idles so the fragment transaction that adds the dialog commits before the dialog is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) letter.getSupportFragmentManager().findFragmentByTag("SpellFragment");
        waitUntil(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        // The dialog's root view is itself the ImageView that shows the GIF.
        ImageView image = (ImageView) dialog.requireView();
        // The GIF is set asynchronously. This test's config swaps in ShadowGifDrawable and
        // instruments the GIF library's package so the drawable can load under Robolectric.
        waitUntil(() -> image.getDrawable() instanceof GifDrawable);
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0 && image.getDrawable().getIntrinsicHeight() > 0);
    }
}
