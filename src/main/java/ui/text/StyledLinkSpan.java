/*
 * Draws and handles a link span whose look comes from a LinkStyle. Its colors are fixed at
 * construction, taken from the style or, where the style gives 0, from the theme through
 * resolveColor. LinkTouchMethod flips pressed, and updateDrawState then picks the pressed color
 * and a translucent background. onClick hands the url to the style's listener before the base
 * class posts the click-flag reset.
 */
package ui.text;

import kotlin.jvm.internal.Intrinsics;

import app.ui.Loader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

public final class StyledLinkSpan
		extends ClickableLinkSpan {

	/** Text color for the normal (non-pressed) state, a color int. */
	public final int normalColor;

	/** Text color for the pressed state, a color int. */
	public final int pressedColor;

	/** The {@link LinkStyle} object containing all style parameters. */
	public final LinkStyle style;

	public StyledLinkSpan(final Context context, final LinkStyle linkStyle) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		this.style = linkStyle;
		final int styleNormalColor = linkStyle.normalColor;
		this.normalColor = styleNormalColor == 0 ? StyledLinkSpan.resolveColor(context, 0) : styleNormalColor;
		final int stylePressedColor = linkStyle.pressedColor;
		if (stylePressedColor == 0) {
			final int resolved = StyledLinkSpan.resolveColor(context, 1);
			// A theme with no pressed color of its own yields the fallback highlight, so the
			// normal color is reused; a theme color equal to that fallback is treated the same
			// way.
			this.pressedColor = resolved == LinkStyle.highlightColor ? normalColor : resolved;
		} else
			this.pressedColor = stylePressedColor;
	}

	public static int resolveColor(final Context context, final int attr) {
		final int[] attrs = StyleAttrs.styleAttrs;
		final TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(2130969134, value, true);
		final TypedArray a = context.obtainStyledAttributes(value.resourceId, attrs);
		Intrinsics.checkExpressionValueIsNotNull(a, "context.obtainStyledAttr\u2026s(styleResId, styleAttrs)");
		// Index 0 of styleAttrs is the normal color and index 1 the pressed one; an attribute left
		// unset gives the fallback highlight color.
		final int color = a.getColor(attr, LinkStyle.highlightColor);
		a.recycle();
		return color;
	}

	@Override
	public void onClick(final View view) {
		Intrinsics.checkParameterIsNotNull(view, "widget");
		final LinkStyle linkStyle = style;
		if (linkStyle.url != null) {
			final Loader listener = linkStyle.clickListener;
			if (listener != null)
				listener.deliver(linkStyle.url);
		}
		super.onClick(view);
	}

	@Override
	public void updateDrawState(final TextPaint textPaint) {
		Intrinsics.checkParameterIsNotNull(textPaint, "ds");
		super.updateDrawState(textPaint);
		final LinkStyle linkStyle = style;
		textPaint.setUnderlineText(linkStyle.underlineText);
		textPaint.setFakeBoldText(linkStyle.boldText);
		final boolean isPressed = pressed;
		final int color = isPressed ? pressedColor : normalColor;
		textPaint.setColor(color);
		final int backgroundColor;
		if (isPressed) {
			// The background is the normal color with its alpha scaled: an opaque 255 with the
			// default factor 0.2 gives 51. A LinkStyle built without a url leaves the factor at 0,
			// so the background is transparent.
			final int round = Math.round(Color.alpha(normalColor) * linkStyle.alphaFactor);
			final int red = Color.red(normalColor);
			final int green = Color.green(normalColor);
			final int blue = Color.blue(normalColor);
			backgroundColor = Color.argb(round, red, green, blue);
		} else
			backgroundColor = 0;
		textPaint.bgColor = backgroundColor;
		final Typeface typeface = linkStyle.typeface;
		if (typeface != null)
			textPaint.setTypeface(typeface);
	}
}
