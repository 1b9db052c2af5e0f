/*
 * Runnable that BaseView posts to its main-thread handler to show a toast when a show method is
 * called off the main thread.
 */
package viewbase;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class ToastTask implements Runnable {
    public final int mode;
    public final String message;
    public final BaseView owner;

    public ToastTask(BaseView owner, String message, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // mode holds the Toast duration constant: 0 is LENGTH_SHORT, and any other value, such as
        // LENGTH_LONG's 1, falls through to the long toast.
        switch (mode) {
            case 0: {
                BaseView owner = this.owner;
                // Owner and message are checked when the task runs, not when it is built.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String message = this.message;
                Intrinsics.checkNotNullParameter(message, "$msg");
                owner.showToast(Toast.LENGTH_SHORT, message);
                return;
            }
            default: {
                BaseView owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String message = this.message;
                Intrinsics.checkNotNullParameter(message, "$msg");
                owner.showToast(Toast.LENGTH_LONG, message);
                return;
            }
        }
    }
}
