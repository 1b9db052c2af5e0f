package ui.text;

/**
 * Index order must match the attr argument of StyledLinkSpan.resolveColor.
 */
public abstract class StyleAttrs {
	
	/** Style attributes read for the normal (index 0) and pressed (index 1) link colors. */
	public static final int[] styleAttrs = {2130968853, 2130968857};

}
