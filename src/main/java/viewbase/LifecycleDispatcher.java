/*
 * Broadcasts each lifecycle and state-bundle callback to every listener registered through the
 * inherited Observable methods, in list order, so one host can fan its events out to many
 * listeners.
 */
package viewbase;

import kotlin.jvm.internal.Intrinsics;

import android.database.Observable;
import android.os.Bundle;

public final class LifecycleDispatcher extends Observable<LifecycleListener> implements LifecycleListener {

    public final void onRestoreState(Bundle inState) {
        Intrinsics.checkNotNullParameter(inState, "inState");

        // Listeners must not register or unregister during a dispatch, because the loop walks
        // mObservers directly.
        for (LifecycleListener item : this.mObservers) {
            item.onRestoreState(inState);
        }
    }

    public final void onSaveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        for (LifecycleListener item : this.mObservers) {
            item.onSaveState(outState);
        }
    }

    public final void onStart() {
        for (LifecycleListener item : this.mObservers) {
            item.onStart();
        }
    }

    public final void onCreate(Bundle bundle) {

        // Unlike the save and restore methods, onCreate passes its bundle on without a null check,
        // so a null bundle reaches listeners.
        for (LifecycleListener item : this.mObservers) {
            item.onCreate(bundle);
        }
    }

    public final void onDestroy() {
        for (LifecycleListener item : this.mObservers) {
            item.onDestroy();
        }
    }

    public final void onPause() {
        for (LifecycleListener item : this.mObservers) {
            item.onPause();
        }
    }

    public final void onResume() {
        for (LifecycleListener item : this.mObservers) {
            item.onResume();
        }
    }

    public final void onStop() {
        for (LifecycleListener item : this.mObservers) {
            item.onStop();
        }
    }
}
