package ui.text;

/**
 * Resets the {@code clickInProgress} flag of {@code LinkTouchMethod}.
 */
public final class ClickFlagReset implements Runnable {

	/** Which of the two shared instances this is. */
	public final int kind;

	public ClickFlagReset(final int kind) {
		this.kind = kind;
	}

	/**
	 * Resets the {@code clickInProgress} flag of {@code LinkTouchMethod}.
	 */
	@Override
	public void run() {
		// Both kinds reset the same flag; kind only tells the two shared instances apart.
		switch (kind) {
		case 0:
			LinkTouchMethod.clickInProgress = false;
			return;

		default:
			LinkTouchMethod.clickInProgress = false;
			return;
		}
	}

	/** Instance used to reset the click-in-progress flag after a brief delay. */
	public static final ClickFlagReset clickReset = new ClickFlagReset(0);
	/**
	 * Running this has the same effect as running clickReset.
	 */
	public static final ClickFlagReset moveReset = new ClickFlagReset(1);
}
