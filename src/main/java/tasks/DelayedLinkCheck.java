package tasks;

import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import ui.text.LinkTouchMethod;

/**
 * Posted 500 ms after a link is pressed: a press still held by then (no up, move-off or cancel
 * arrived) is released, and the selection is removed.
 */
public final class DelayedLinkCheck implements Runnable {
    public final LinkTouchMethod method;
    public final TextView textView;
    public final Spannable spannable;

    public DelayedLinkCheck(LinkTouchMethod method, TextView textView, Spannable spannable) {
        this.method = method;
        this.textView = textView;
        this.spannable = spannable;
    }

    @Override
    public void run() {
        // clickInProgress is static, so it is shared by every LinkTouchMethod. A null span means
        // the press has already ended.
        if (LinkTouchMethod.clickInProgress && method.clickableSpan != null) {
            // Clears the pressed look before the span reference is dropped.
            method.clickableSpan.pressed = false;
            method.clickableSpan = null;
            Selection.removeSelection(spannable);
        }
    }
}
