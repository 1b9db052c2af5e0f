/*
 * Exercises the Favourites and History screens against rows written straight into the app's local
 * SQLite store before each screen opens. A screen shows 30 rows per page plus a footer row, and
 * tapping the footer loads the rest. The tests follow both the screen's in-memory item list and
 * the table's row count after an open, a swipe-delete or a clear-all. await and count deal with
 * the app's database work running off the main thread: await polls the looper, and count retries
 * its read.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;

import app.dict.AppServices;
import app.ui.FavoritesScreen;
import app.ui.HistoryScreen;
import app.ui.base.DelegatingLayoutFragment;
import ltd.kran.dict.ui.FavoriteActivity;
import ltd.kran.dict.ui.HistoryActivity;
import ltd.kran.dict.ui.LookupActivity;

/**
 * Favourites and History: pages of 30 with a footer for the next page, open, delete, and the
 * animation of an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Application services, taken in start and used to reach the local store's database helper.
     */
    private AppServices context;

    /** The app's tasks run on Rx's computation threads and report on the main looper: wait for them. */
    static void await(java.util.function.BooleanSupplier done) {
        // At most 300 rounds of 10 ms, about 3 s in all. If done never becomes true, await returns
        // without failing and leaves the next assert to report it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle delivers anything posted by the task that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Comes from the running application's scope, so the tests share one store with the
        // screens they open.
        context = (AppServices) ((Dict) RuntimeEnvironment.getApplication()).scope.getValue();
    }

    private void insert(String table, int rows) {
        // try-with-resources closes the database after the inserts, before any screen opens.
        try (SQLiteDatabase db = context.getLocalStore().helper.getWritableDatabase()) {
            for (int i = 0; i < rows; i++) {
                ContentValues values = new ContentValues();
                values.put("keyword", "word" + i);
                values.put("sIdentity", "zh");
                values.put("tIdentity", "ug");
                // Row i gets a time i seconds after a fixed base. With 31 rows, word30 is the
                // newest and word0 the oldest, which fixes the order the screens must show.
                values.put("time", new Timestamp(1_600_000_000_000L + i * 1000L).toString());
                db.insert(table, null, values);
            }
        }
    }

    private int count(String table) {
        // The app's tasks close the shared database after each use: read without closing it, and
        // read again when a task closed it meanwhile.
        while (true) {
            try {
                // Unlike insert, this read leaves the shared database open so a task using it is
                // not cut off.
                return (int) android.database.DatabaseUtils.queryNumEntries(context.getLocalStore().helper.getReadableDatabase(), table);
            } catch (IllegalStateException closedMeanwhile) {
                Thread.yield();
            }
        }
    }

    /** Slides the row open with a finger, to the left, and taps the delete button it uncovers. */
    static void swipeAndDelete(RecyclerView list, int position) {
        View row = DictionaryTabTest.row(list, position);
        // Dragging left by 80% of the row's width is enough to slide the row open.
        Finger.swipe(row, -row.getWidth() * 0.8f);
        Finger.tap(row.findViewById(R.id.content));
    }

    @Test
    public void favouritesPageOpenAndDelete() {
        // 31 rows is one more than a page, so the footer appears and tapping it loads exactly one
        // more row.
        insert("favorite", 31);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        FavoritesScreen screen = (FavoritesScreen) ((DelegatingLayoutFragment) fragment).delegate.requireLayout();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.toolbar_back).getVisibility());
        await(() -> screen.dataSource.items.size() == 30);

        // The first page: the 30 newest and the footer.
        assertEquals(30, screen.dataSource.items.size());
        assertEquals("word30", ((app.model.FavoriteItem) screen.dataSource.items.get(0)).item.keyword);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.animation_view).getVisibility());
        // Position 30 is the footer, right after the 30 items.
        Finger.tap(DictionaryTabTest.row(list, 30));
        await(() -> screen.dataSource.items.size() == 31);
        assertEquals(31, screen.dataSource.items.size());
        assertEquals("word0", ((app.model.FavoriteItem) screen.dataSource.items.get(30)).item.keyword);
        // With all 31 rows loaded, the adapter reports that there is no further page.
        assertFalse(screen.listAdapter.hasMore);

        // Opening the first row starts a lookup for its keyword, which is the newest row, word30.
        Finger.tap(DictionaryTabTest.row(list, 0).findViewById(R.id.container));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("word30", started.getStringExtra("Keyword"));

        swipeAndDelete(list, 0);
        // The item leaves the list at once, but the table row is deleted in the background, so the
        // count has to be awaited.
        assertEquals(30, screen.dataSource.items.size());
        await(() -> count("favorite") == 30);
        assertEquals(30, count("favorite"));
    }

    @Test
    public void emptyFavouritesShowTheAnimation() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        LottieAnimationView animation = activity.findViewById(R.id.animation_view);
        await(() -> animation.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, animation.getVisibility());
    }

    @Test
    public void historyPageDeleteAndClearAll() {
        insert("history", 31);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        HistoryScreen screen = (HistoryScreen) activity.delegate.requireLayout();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> screen.dataSource.items.size() == 30);
        assertEquals(30, screen.dataSource.items.size());
        Finger.tap(DictionaryTabTest.row(list, 30));
        await(() -> screen.dataSource.items.size() == 31);
        assertEquals(31, screen.dataSource.items.size());

        // A row no longer in the list (-1) gets the library's default result.
        assertNull(screen.itemAdapter.onSwipeItem(list.getChildViewHolder(DictionaryTabTest.row(list, 0)), RecyclerView.NO_POSITION, SwipeableItemConstants.RESULT_CANCELED));
        // A swipe to the left keeps the row slid open over its delete button.
        swipeAndDelete(list, 0);
        await(() -> count("history") == 30);
        assertEquals(30, count("history"));
        assertEquals(30, screen.dataSource.items.size());

        // The toolbar action clears the whole history. Once the table is empty, the empty-list
        // animation is shown.
        Finger.tap(activity.findViewById(R.id.toolbar_action_icon));
        await(() -> count("history") == 0);
        assertEquals(0, count("history"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animation_view).getVisibility());
    }
}
