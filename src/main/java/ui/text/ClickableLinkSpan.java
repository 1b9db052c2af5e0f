package ui.text;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Base for the spans LinkTouchMethod looks up; touch handling sets pressed and drawing reads it.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

	/** Whether this span is currently in the pressed (touched) state. */
	public boolean pressed;

	/**
	 * Clears the click-in-progress flag of {@code LinkTouchMethod} shortly after a click.
	 */
	@Override
	public void onClick(final View widget) {
		Intrinsics.checkParameterIsNotNull(widget, "widget");
		final Handler handler = new Handler();
		// Keeps clickInProgress set for 500 ms after a click. A no-argument Handler needs a Looper
		// on the calling thread, so this must run on the UI thread.
		handler.postDelayed(ClickFlagReset.clickReset, 500L);
	}
}
