/*
 * Stands in for an optional layout object, forwarding every lifecycle call to it when set and
 * doing nothing when it is null. The assigned layout must also implement LifecycleListener, since
 * each relay casts it. onDestroy relays the call and then clears the reference, so later calls are
 * no-ops until a new layout is assigned.
 */
package viewbase;

import kotlin.jvm.internal.Intrinsics;

import util.ContextHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Locale;

public final class LayoutDelegate implements LifecycleListener, ItemHolderMarker {
    public ItemHolderMarker layout = null;

    /**
     * Fails through requireLayout when no layout is set.
     */
    public final View getItemView() {
        return this.requireLayout().getItemView();
    }

    @Override
    public final void onRestoreState(Bundle inState) {
        Intrinsics.checkNotNullParameter(inState, "inState");
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onRestoreState(inState);
        }
    }

    @Override
    public final void onSaveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onSaveState(outState);
        }
    }

    @Override
    public final void onStart() {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onStart();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onCreate(savedInstanceState);
        }
    }

    public final Context getContext() {
        // Context and locale come from ContextHelper, not from the wrapped layout.
        return ContextHelper.getContext(this);
    }

    public final ItemHolderMarker requireLayout() {
        ItemHolderMarker provided = this.layout;
        if (provided != null) {
            return provided;
        }
        // Thrown both before assignment and after onDestroy has cleared the layout.
        throw new IllegalStateException("layout not provided");
    }

    public final Locale getLocale() {
        return ContextHelper.getLocale(this);
    }

    @Override
    public final void onDestroy() {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onDestroy();
        }
        // Cleared after the relay, so the destroyed layout is neither kept nor called again.
        this.layout = null;
    }

    @Override
    public final void onPause() {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onPause();
        }
    }

    @Override
    public final void onResume() {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onResume();
        }
    }

    @Override
    public final void onStop() {
        if (this.layout != null) {
            ((LifecycleListener) this.layout).onStop();
        }
    }
}
