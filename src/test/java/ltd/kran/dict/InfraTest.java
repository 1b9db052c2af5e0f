/*
 * Checks how AbstractSingle.subscribe runs work for a view model: on a computation thread, with
 * the result delivered on the main thread, and with the view model's scope holding the
 * subscription only while it runs. ThreadName is the work, either returning its thread name or
 * never finishing. Further tests cover swipe pinning on the favourites list and removing an
 * observer from OwnerAwareLiveData.
 */
package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import java.sql.Timestamp;

import app.dict.AppServices;
import app.list.SavedWordAdapter;
import app.ui.FavoritesScreen;
import app.ui.holder.LanguagePairHolder;
import app.ui.base.DelegatingLayoutFragment;
import app.rx.AbstractSingle;
import app.rx.ScheduledTaskImpl;
import app.viewmodel2.OwnerAwareLiveData;
import app.viewmodel2.SimpleViewModel;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import ltd.kran.dict.ui.FavoriteActivity;

/**
 * The use-case runner as the view models use it: work runs on the computation scheduler, the
 * result arrives on the main thread, and the view model's scope tracks the running work.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    /** A use case that reports the thread it ran on, or never ends. */
    static final class ThreadName extends AbstractSingle {
        /**
         * When true, the work never emits, so only cancelling can end it.
         */
        final boolean never;
        /**
         * Atomic because these flags are set on a scheduler thread and read on the test thread.
         */
        final AtomicBoolean subscribed = new AtomicBoolean();
        final AtomicBoolean disposed = new AtomicBoolean();

        ThreadName(boolean never) {
            this.never = never;
        }

        @Override
        public Object apply(Object context) {
            // The runner passes the app's services as the context of each use case.
            assertTrue(context instanceof AppServices);
            // Single.never reports its subscribe and dispose through the flags; fromCallable runs
            // on whatever scheduler subscribes it and returns that thread's name.
            return never ? Single.never().doOnSubscribe(d -> subscribed.set(true)).doOnDispose(() -> disposed.set(true)) : Single.fromCallable(() -> Thread.currentThread().getName());
        }
    }

    /**
     * Built through the application, so the view model gets the same scope wiring the app uses.
     */
    private SimpleViewModel viewModel() {
        return ((Dict) RuntimeEnvironment.getApplication()).create(SimpleViewModel.class);
    }

    @Test
    public void resultArrivesOnTheMainThreadAndTheObserverIsReleased() throws Exception {
        SimpleViewModel viewModel = viewModel();
        AtomicReference<String> workThread = new AtomicReference<>();
        AtomicReference<Thread> deliveryThread = new AtomicReference<>();
        AbstractSingle.subscribe(new ThreadName(false), viewModel, name -> {
            workThread.set((String) name);
            deliveryThread.set(Thread.currentThread());
            return Unit.INSTANCE;
        }, 10);
        // Sleeps give the computation thread time, and idling the main looper runs the delivery
        // posted there; 100 rounds of 20 ms give two seconds at most.
        for (int i = 0; i < 100 && workThread.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RxJava names its computation threads with this prefix, so the work ran on the
        // computation scheduler.
        assertTrue(workThread.get(), workThread.get().startsWith("RxComputation"));
        assertEquals(Looper.getMainLooper().getThread(), deliveryThread.get());
        assertNotEquals(deliveryThread.get().getName(), workThread.get());
        // A finished subscription is removed from the scope, so nothing lingers after success.
        assertEquals(0, ((ScheduledTaskImpl) viewModel.scope).disposables.size());
    }

    @Test
    public void clearingTheViewModelDisposesRunningWork() throws Exception {
        SimpleViewModel viewModel = viewModel();
        ThreadName useCase = new ThreadName(true);
        AbstractSingle.subscribe(useCase, viewModel, name -> Unit.INSTANCE, 10);
        ScheduledTaskImpl scope = (ScheduledTaskImpl) viewModel.scope;
        // The running work is held in the scope until it ends.
        assertEquals(1, scope.disposables.size());
        // Waits until the subscription reaches the work, so cancelling below disposes a live
        // subscription and the flag can be checked.
        for (int i = 0; i < 100 && !useCase.subscribed.get(); i++) {
            Thread.sleep(20);
        }
        // Cancelling the view model disposes what the scope holds and empties it.
        viewModel.cancel();
        assertTrue(useCase.disposed.get());
        assertEquals(0, scope.disposables.size());
    }

    @Test
    public void aSwipeTowardsTheDeleteButtonPinsTheFavouriteOpenAndACanceledSwipeClosesIt() throws Exception {
        AppServices context = (AppServices) ((Dict) RuntimeEnvironment.getApplication()).scope.getValue();
        // Writes one favourite directly, so the list has a single row at position 0.
        try (SQLiteDatabase db = context.getLocalStore().helper.getWritableDatabase()) {
            ContentValues values = new ContentValues();
            values.put("keyword", "word");
            values.put("sIdentity", "zh");
            values.put("tIdentity", "ug");
            values.put("time", new Timestamp(1_600_000_000_000L).toString());
            db.insert("favorite", null, values);
        }
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        FavoritesScreen screen = (FavoritesScreen) ((DelegatingLayoutFragment) fragment).delegate.requireLayout();
        // Polls until the favourite has loaded, idling the main looper for the delivery.
        for (int i = 0; i < 100 && screen.dataSource.items.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Measured and laid out at a fixed 1080 by 1920, so the row exists with real bounds before
        // touch positions are taken from it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        View container = row.itemView.findViewById(R.id.container);
        SavedWordAdapter adapter = screen.itemAdapter;

        // A touch just inside the container's top-left corner is allowed to swipe either way.
        assertEquals(SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H,
                adapter.onGetSwipeReactionType(row, 0, container.getLeft() + 1, container.getTop() + 1));
        // A left swipe's action pins the row open, recorded as the item being selected.
        adapter.onSwipeItem(row, 0, SwipeableItemConstants.RESULT_SWIPED_LEFT).performAction();
        assertTrue(screen.dataSource.getItem(0).isSelected());
        // A pinned row bound into a new holder, before it is laid out, gets a usable slide amount.
        LanguagePairHolder fresh = (LanguagePairHolder) adapter.createViewHolder(list, adapter.getItemViewType(0));
        // Binding a fresh holder that was never laid out must still give a slide amount that is a
        // number.
        adapter.bindViewHolder(fresh, 0);
        assertFalse(Float.isNaN(fresh.getSwipeItemHorizontalSlideAmount()));
        // A row no longer in the list (-1) gets the library's default result.
        assertNull(adapter.onSwipeItem(row, RecyclerView.NO_POSITION, SwipeableItemConstants.RESULT_CANCELED));
        // A canceled swipe closes the row again and clears the selection.
        adapter.onSwipeItem(row, 0, SwipeableItemConstants.RESULT_CANCELED).performAction();
        assertFalse(screen.dataSource.getItem(0).isSelected());
    }

    @Test
    public void anObserverTakenAwayByItselfHearsNoMore() {
        // A started activity is needed as the owner, so observe delivers values at once.
        FavoriteActivity owner = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        OwnerAwareLiveData data = new OwnerAwareLiveData();
        List<Object> heard = new ArrayList<>();
        Observer<Object> observer = heard::add;
        data.observe(owner, observer);
        data.setValue("first");
        data.removeObserver(observer);
        data.setValue("second");
        // Only the value set before removal was heard.
        assertEquals(List.of("first"), heard);
        // Removing the single observer leaves the data with none.
        assertFalse(data.hasObservers());
    }
}
