/*
 * Exercises the Home tab against the app's database. History rows are written straight into the
 * history table before MainActivity starts, and the home screen is reached through the nav host's
 * primary fragment. Taps, swipes and the delete-all button go through the real list, and results
 * are read back by counting history rows. A second test starts the translator manager from the
 * toolbar, issues the adapter calls a drag makes, and reads the saved order back.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.util.List;

import app.dict.AppServices;
import app.dict.storage.Translator;
import app.model.HistoryItem;
import app.model.Separator;
import app.model.TranslationItem;
import app.ui.GridScreen;
import app.ui.ItemListScreen;
import app.ui.base.DelegatingLayoutFragment;
import dict.translate.TranslatorCallback;
import dict.translate.TranslatorSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import ltd.kran.dict.ui.DictManagerActivity;
import ltd.kran.dict.ui.DictionaryActivity;
import ltd.kran.dict.ui.MainActivity;

/**
 * The Home tab: translator cards and recent history; open, delete, clear all; the manager's order.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppServices context;

    @Before
    public void start() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        context = (AppServices) ((Dict) RuntimeEnvironment.getApplication()).scope.getValue();
        ((Observable) new TranslatorCallback(context, 1).apply(Boolean.FALSE)).blockingSubscribe();
    }

    /**
     * Writes one history row as the app stores it, with the time as the Timestamp string; the
     * database is closed before any screen opens.
     */
    private void lookedUp(String keyword, long time) {
        try (SQLiteDatabase db = context.getLocalStore().helper.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("keyword", keyword);
            values.put("sIdentity", "zh");
            values.put("tIdentity", "ug");
            values.put("time", new Timestamp(time).toString());
            db.insert("history", null, values);
        }
    }

    private long historyRows() {
        // The app's tasks close the shared database after each use: read without closing it, and
        // read again when a task closed it meanwhile.
        while (true) {
            try {
                return DatabaseUtils.queryNumEntries(context.getLocalStore().helper.getReadableDatabase(), "history");
            } catch (IllegalStateException closedMeanwhile) {
                Thread.yield();
            }
        }
    }

    /**
     * Goes through the nav host to the primary navigation fragment, then to the layout its
     * delegate holds.
     */
    static GridScreen home(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (GridScreen) ((DelegatingLayoutFragment) fragment).delegate.requireLayout();
    }

    private RecyclerView list(GridScreen screen) {
        return screen.getItemView().findViewById(R.id.recycler_view);
    }

    @Test
    public void homeListsCardsAndHistoryAndOpensThem() {
        // The times are one second apart so the two rows sort in a fixed order, newest first.
        lookedUp("older", 1_600_000_000_000L);
        lookedUp("newer", 1_600_000_001_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridScreen screen = home(activity);
        List items = screen.dataSource.items;
        // Seven items: four before the separator at index 4, then the two history rows at 5 and 6.
        ListsTest.await(() -> items.size() == 7);
        assertTrue(items.get(0) instanceof TranslationItem);
        assertTrue(items.get(4) instanceof Separator);
        assertEquals("newer", ((HistoryItem) items.get(5)).item.keyword);
        assertEquals("older", ((HistoryItem) items.get(6)).item.keyword);

        // The first card opens the dictionary for its own translator identity.
        Finger.tap(DictionaryTabTest.row(list(screen), 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((TranslationItem) items.get(0)).item.identity, started.getStringExtra("IdentityName"));

        // A row no longer in the list (-1) gets the library's default result.
        assertNull(screen.entryAdapter.onSwipeItem(list(screen).getChildViewHolder(DictionaryTabTest.row(list(screen), 5)), RecyclerView.NO_POSITION, SwipeableItemConstants.RESULT_CANCELED));
        // Swiping row 5 deletes the newer lookup, leaving one row in the table.
        ListsTest.swipeAndDelete(list(screen), 5);
        ListsTest.await(() -> historyRows() == 1);
        assertEquals(1, historyRows());
        // The older lookup moves up into the freed place, index 5.
        assertEquals("older", ((HistoryItem) items.get(5)).item.keyword);

        // The delete-all button sits inside the separator row at index 4 and empties the table.
        Finger.tap(DictionaryTabTest.row(list(screen), 4).findViewById(R.id.delete_all));
        ListsTest.await(() -> historyRows() == 0);
        assertEquals(0, historyRows());
    }

    @Test
    public void toolbarIconOpensTheManagerWhoseMoveChangesTheSavedOrder() {
        // The order saved before the drag, compared with the order read back after it.
        List<Translator> before = (List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Finger.tap(main.findViewById(R.id.toolbar_action_icon));
        Intent manager = shadowOf(main).getNextStartedActivity();
        assertEquals(DictManagerActivity.class.getName(), manager.getComponent().getClassName());
        DictManagerActivity activity = Robolectric.buildActivity(DictManagerActivity.class, manager).setup().get();
        ItemListScreen screen = (ItemListScreen) activity.delegate.requireLayout();
        // The list holds one item more than there are translators, so the first translator sits at
        // adapter position 1.
        ListsTest.await(() -> screen.dataModel.items.size() == before.size() + 1);
        // What the drag manager calls for a drag of the first translator below the second.
        screen.adapter.onMoveItem(1, 2);
        // The true flag makes the finished drag count, so the new order is saved.
        screen.adapter.onItemDragFinished(1, 2, true);

        // Saving is asynchronous, so this polls until the first saved translator changes.
        ListsTest.await(() -> !((List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet()).get(0).identity.equals(before.get(0).identity));
        List<Translator> after = (List<Translator>) ((Single) new TranslatorSource(4).apply(context)).blockingGet();
        // The first two translators have traded places.
        assertEquals(before.get(1).identity, after.get(0).identity);
        assertEquals(before.get(0).identity, after.get(1).identity);
    }
}
