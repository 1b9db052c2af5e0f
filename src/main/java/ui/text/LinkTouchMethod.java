/*
 * Tracks which clickable link span a finger is on across touch events, using the shared
 * clickableSpan field and the static clickInProgress flag. A down on a link marks it pressed, sets
 * the flag, selects its text and posts a DelayedLinkCheck after 500 ms. Moving off that link
 * clears all of these. An up calls its onClick, which posts the flag reset; a cancel clears the
 * state and passes the event on. Every event is consumed.
 */
package ui.text;

import tasks.DelayedLinkCheck;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LinkTouchMethod
		extends LinkMovementMethod {

	public ClickableLinkSpan clickableSpan;

	/** Flag indicating whether a link click is currently being processed. */
	public static boolean clickInProgress;

	public static LinkTouchMethod instance;

	public static ClickableLinkSpan findLinkSpan(final TextView textView, final Spannable spannable,
			final MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();

		// Event coordinates are view-relative; subtract padding and add scroll to get layout
		// coordinates. Example: x 120, left padding 16 and scroll 40 give 144.
		final int contentX = x - textView.getTotalPaddingLeft();
		final int contentY = y - textView.getTotalPaddingTop();
		final int layoutX = contentX + textView.getScrollX();
		final int layoutY = contentY + textView.getScrollY();

		final Layout layout = textView.getLayout();
		// Maps the vertical position to a line and the horizontal one to a character offset; an
		// offset lookup that throws gives null.
		final int line = layout.getLineForVertical(layoutY);

		final int off;
		try {
			off = layout.getOffsetForHorizontal(line, layoutX);
		} catch (final IndexOutOfBoundsException ioob) {
			return null;
		}
		final int lineEnd = layout.getLineEnd(line);
		if (off == lineEnd || off == lineEnd - 1) // clicking a link after the end of line not allowed
			return null;
		else {
			// Spans covering the offset are fetched with a zero-width range, and only the first is
			// used when several overlap.
			final ClickableLinkSpan[] link = spannable
					.getSpans(off, off, ClickableLinkSpan.class);
			Intrinsics.checkExpressionValueIsNotNull(link, "link");
			final boolean isntEmpty = !(link.length == 0);
			return isntEmpty ? link[0] : null;
		}
	}

	@Override
	public boolean onTouchEvent(final TextView textView, final Spannable spannable, final MotionEvent event) {

		Intrinsics.checkParameterIsNotNull(textView, "textView");
		Intrinsics.checkParameterIsNotNull(spannable, "spannable");
		Intrinsics.checkParameterIsNotNull(event, "event");
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			clickableSpan = findLinkSpan(textView, spannable, event);

			final ClickableLinkSpan clickableLinkSpan = clickableSpan;

			if (clickableLinkSpan != null) {
				clickableSpan.pressed = true;
				clickInProgress = true;
				final Handler handler = new Handler();
				handler.postDelayed(new DelayedLinkCheck(this, textView, spannable), 500L);
				Selection.setSelection(spannable, spannable.getSpanStart(clickableSpan),
						spannable.getSpanEnd(clickableSpan));
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			final ClickableLinkSpan touched = findLinkSpan(textView, spannable, event);
			final ClickableLinkSpan clickableLinkSpan = clickableSpan;

			if (clickableLinkSpan != null && !Intrinsics.areEqual(clickableLinkSpan, touched)) {
				clickableSpan.pressed = false;
				clickableSpan = null;
				clickInProgress = false;
				Selection.removeSelection(spannable);
			}
		} else {
			// ACTION_CANCEL or ACTION_UP or other, except ACTION_MOVE
			final ClickableLinkSpan clickableLinkSpan = clickableSpan;

			if (event.getAction() == MotionEvent.ACTION_UP) {
				// An up with no pressed link returns at once and leaves any selection as it was.
				if (clickableLinkSpan == null)
					return true;
				// clickInProgress is not cleared here; ClickableLinkSpan.onClick posts its reset,
				// so the flag stays set for 500 ms after the click.
				clickableSpan.onClick(textView);
				clickableSpan.pressed = false;
			} else if (clickableLinkSpan != null) {
				clickableSpan.pressed = false;
				clickInProgress = false;
				// Only a cancel or other event over a pressed link reaches the base movement
				// method.
				super.onTouchEvent(textView, spannable, event);
			}
			clickableSpan = null;

			// better also remove the selection and the cursor
			Selection.removeSelection(spannable);
		}
		return true; // to prevent other events
	}
}
