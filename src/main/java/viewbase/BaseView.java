/*
 * Base for view components around one root view: its lifecycle calls are relayed to an owned
 * LifecycleDispatcher, and a main-thread Handler lets toasts be requested from any thread. The
 * show methods call showToast directly on the main thread and otherwise post a ToastTask to it;
 * onDestroy drops any tasks still queued.
 */
package viewbase;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import ltd.kran.dict.R;
import util.ContextHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public abstract class BaseView implements ItemHolderMarker, LifecycleListener {
    /**
     * Shared by all instances and resolved once, when the class loads.
     */
    public static final Looper mainLooper;
    public final LifecycleDispatcher dispatcher;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
     */
    public final Handler handler;
    public final View root;

    @Override
    public View getItemView() {
        return this.root;
    }

    static {
        Looper looper = Looper.getMainLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "getMainLooper(...)");
        mainLooper = looper;
    }

    public BaseView(View root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        this.dispatcher = new LifecycleDispatcher();
        this.handler = new Handler(mainLooper);
    }

    /**
     * The save, restore, create and stop relays are final; onStart, onPause, onResume, onDestroy
     * and getItemView may be overridden, and overrides of the lifecycle methods must call through
     * to keep listeners notified.
     */
    public final void onRestoreState(Bundle inState) {
        Intrinsics.checkNotNullParameter(inState, "inState");
        this.dispatcher.onRestoreState(inState);
    }

    public final void onSaveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        this.dispatcher.onSaveState(outState);
    }

    public void onStart() {
        this.dispatcher.onStart();
    }

    public final void onCreate(Bundle bundle) {
        this.dispatcher.onCreate(bundle);
    }

    public final Context getContext() {
        return ContextHelper.getContext(this);
    }

    public final void showLongToast(String msg) {
        // Comparing the current thread with the main looper's thread decides between showing now
        // and posting.
        if (Thread.currentThread() == mainLooper.getThread()) {
            showToast(Toast.LENGTH_LONG, msg);
        } else {
            this.handler.post(new ToastTask(this, msg, Toast.LENGTH_LONG));
        }
    }

    public final void showShortToast(String msg) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            showToast(Toast.LENGTH_SHORT, msg);
        } else {
            this.handler.post(new ToastTask(this, msg, Toast.LENGTH_SHORT));
        }
    }

    public final void showToast(int duration, String msg) {
        // Both the inflater and the Toast use the application context, and the layout is inflated
        // without a parent.
        View inflate = LayoutInflater.from(ContextHelper.getContext(this).getApplicationContext()).inflate(R.layout.view_toast, null, false);
        View viewById = ViewBindings.findChildViewById(inflate, R.id.text_view);
        if (viewById != null) {
            TextView view = (TextView) viewById;
            view.setText(msg);
            Toast toast = new Toast(ContextHelper.getContext(this).getApplicationContext());
            toast.setView(inflate);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            return;
        }
        // A layout missing text_view throws, naming the resource in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.text_view)));
    }

    public final Locale getLocale() {
        return ContextHelper.getLocale(this);
    }

    public void onDestroy() {
        // Pending callbacks are removed first, so queued toasts never show after destroy; then
        // listeners are told.
        this.handler.removeCallbacksAndMessages(null);
        this.dispatcher.onDestroy();
    }

    public void onPause() {
        this.dispatcher.onPause();
    }

    public void onResume() {
        this.dispatcher.onResume();
    }

    public final void onStop() {
        this.dispatcher.onStop();
    }
}
