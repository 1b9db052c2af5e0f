package ltd.kran.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.dict.Context2;
import app.rx.AbstractSingle;
import app.rx.ScheduledTaskImpl;
import app.viewmodel2.SimpleViewModel;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;

/**
 * The use-case runner as the view models use it: work runs on the computation scheduler, the
 * result arrives on the main thread, and the view model's scope tracks the running work.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraTest {

    /** A use case that reports the thread it ran on, or never ends. */
    static final class ThreadName extends AbstractSingle {
        final boolean never;
        final AtomicBoolean subscribed = new AtomicBoolean();
        final AtomicBoolean disposed = new AtomicBoolean();

        ThreadName(boolean never) {
            this.never = never;
        }

        @Override
        public Object apply(Object context) {
            assertTrue(context instanceof Context2);
            return never ? Single.never().doOnSubscribe(d -> subscribed.set(true)).doOnDispose(() -> disposed.set(true)) : Single.fromCallable(() -> Thread.currentThread().getName());
        }
    }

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
        for (int i = 0; i < 100 && workThread.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(workThread.get(), workThread.get().startsWith("RxComputation"));
        assertEquals(Looper.getMainLooper().getThread(), deliveryThread.get());
        assertNotEquals(deliveryThread.get().getName(), workThread.get());
        assertEquals(0, ((ScheduledTaskImpl) viewModel.scope).disposables.size());
    }

    @Test
    public void clearingTheViewModelDisposesRunningWork() throws Exception {
        SimpleViewModel viewModel = viewModel();
        ThreadName useCase = new ThreadName(true);
        AbstractSingle.subscribe(useCase, viewModel, name -> Unit.INSTANCE, 10);
        ScheduledTaskImpl scope = (ScheduledTaskImpl) viewModel.scope;
        assertEquals(1, scope.disposables.size());
        for (int i = 0; i < 100 && !useCase.subscribed.get(); i++) {
            Thread.sleep(20);
        }
        viewModel.cancel();
        assertTrue(useCase.disposed.get());
        assertEquals(0, scope.disposables.size());
    }
}
