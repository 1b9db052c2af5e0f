/*
 * Runnable that carries two objects and performs one deferred action chosen by kind, casting first
 * and second to whatever that kind expects. The kinds deliver fonts, remove text watchers, sync
 * dropdown popup state and run pending item-animator removals. Others subscribe an observer,
 * re-post a swipe settle step, schedule an observer entry, apply layout params, or handle activity
 * callbacks and reflective activity stopping. Passing objects of the wrong type for a kind only
 * fails, with ClassCastException, when run executes.
 */
package app.tasks;

import app.mapping.Mapping;
import app.fonts.FontCallback;
import app.activity.ActivityCallbacks;
import app.activity.ActivityRecreator;
import app.widget.DragHelper;
import app.textinput.ListenerHolder;
import app.textinput.PopupStateHolder;
import app.textinput.DropdownState;
import app.textinput.WatcherHolder;
import app.textinput.TextHolder;
import app.layout.animation.BaseItemAnimator;
import app.layout.animation.ItemAnimationInfo;
import app.reactive.observers.ObserverHolder;
import app.reactive.observers.Observer;
import app.reactive.schedulers.ObserverEntry;
import app.reactive.schedulers.Subscriber;
import app.reactive.disposables.AtomicHolder;
import app.reactive.disposables.DisposableHelper;
import app.disposable.Disposable;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class RunnableTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * This constructor stores its first argument in second and its second in first, the reverse of
     * the four-argument form. For kind 0, call it as (mapping, typeface, 0).
     */
    public RunnableTask(Object object, Object listener, int kind) {
        this.kind = kind;
        this.second = object;
        this.first = listener;
    }

    /**
     * isSettling is not stored; kind is fixed at 8, and run re-posts this task on view while
     * settling continues.
     */
    public RunnableTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean isSettling) {
        this.kind = 8;
        this.first = swipeDismissBehavior;
        this.second = view;
    }

    /**
     * flag only selects this overload; the arguments keep their order.
     */
    public RunnableTask(Object object, Object listener, int kind, boolean flag) {
        this.kind = kind;
        this.first = object;
        this.second = listener;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FontCallback callback = (FontCallback) ((Mapping) this.second).fontCallback;
                if (callback != null) {
                    callback.onFontRetrieved((Typeface) this.first);
                }
                break;
            }

            case 1: {
                ((ResultHandler) this.second).handle(first);
                break;
            }

            case 2: {
                ((EditText) this.second).removeTextChangedListener(((WatcherHolder) ((ListenerHolder) this.first).delegate).textWatcher);
                break;
            }

            case 3: {
                // The new showing state reaches onPopupStateChanged before popupShowing is
                // updated, so the field still holds the previous value during the callback.
                boolean isShowing = ((AutoCompleteTextView) this.second).isPopupShowing();
                ((DropdownState) ((PopupStateHolder) this.first).delegate).onPopupStateChanged(isShowing);
                ((DropdownState) ((PopupStateHolder) this.first).delegate).popupShowing = isShowing;
                break;
            }

            case 4: {
                ((AutoCompleteTextView) this.second).removeTextChangedListener(((DropdownState) ((ListenerHolder) this.first).delegate).textWatcher);
                break;
            }

            case 5: {
                ((EditText) this.second).removeTextChangedListener(((TextHolder) ((ListenerHolder) this.first).delegate).textWatcher);
                break;
            }

            case 6: {
                // Each pending item is run, then the list is emptied and removed from
                // pendingChanges, so running this task again finds nothing to do.
                List<ItemAnimationInfo> loadAnims = (List<ItemAnimationInfo>) this.second;
                Iterator<ItemAnimationInfo> it = loadAnims.iterator();
                while (it.hasNext()) {
                    ((BaseItemAnimator) this.first).runPendingRemoval(it.next());
                }
                loadAnims.clear();
                ((BaseItemAnimator) this.first).pendingChanges.remove(loadAnims);
                break;
            }

            case 7: {
                ((ObserverHolder) this.first).source.subscribe((Observer) this.second);
                break;
            }

            case 8: {
                DragHelper viewDragHelper = ((SwipeDismissBehavior) this.first).a;
                // Re-posts this same task for the next animation frame while continueSettling
                // reports more work. Settling therefore advances one step per frame until it stops
                // or field a is null.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    View view = (View) this.second;
                    view.postOnAnimation(this);
                }
                break;
            }

            case 9: {
                ObserverEntry entry = (ObserverEntry) this.second;
                AtomicHolder atomicHolder = entry.task;
                // The schedule result replaces whatever Disposable the entry's holder held before.
                // getClass throws NullPointerException on a null holder before replace runs.
                Disposable disposable = ((Subscriber) first).schedule(entry);
                atomicHolder.getClass();
                DisposableHelper.replace(atomicHolder, disposable);
                break;
            }

            case 10: {
                ((View) this.second).setLayoutParams((ViewGroup.LayoutParams) this.first);
                break;
            }

            case 11: {
                ((ActivityCallbacks) this.second).activity = first;
                break;
            }

            case 12: {
                ((Application) this.second).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.first);
                break;
            }

            case 13: {
                try {
                    // Uses the three-argument performStopActivity when it was found, otherwise the
                    // two-argument one; only the former receives the reason string.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    if (method != null) {
                        method.invoke(second, this.first, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(second, this.first, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions are dropped without logging, and checked
                    // failures from invoke, such as InvocationTargetException, are logged below.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                }
                break;
            }

            // Any other kind delivers first as a Typeface directly to a FontCallback in second,
            // with no null check on the callback, unlike kind 0.
            default: {
                ((FontCallback) this.second).onFontRetrieved((Typeface) this.first);
            }
        }
    }
}
