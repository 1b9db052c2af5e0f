package ui.text;

import app.ui.Loader;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.regex.Pattern;

/**
 * Defines visual style and behavior of a clickable text span.
 * Holds click handling, color, typeface, and pressed-state tinting parameters.
 */
public final class LinkStyle {

    /** Fallback color used when the theme does not define a link color. */
    public static final int highlightColor = Color.parseColor("#33B5E5");

    // --- link target ---
    /** Text handed to the click listener when the span is tapped. */
    public String url;
    /** Click callback that receives {@link #url} on tap. */
    public Loader clickListener;
    public String prefix;
    public String suffix;

    // --- color ---
    /** Text color in the default (non-pressed) state; 0 takes it from the theme. */
    public int normalColor;
    /** Text color when the span is pressed; 0 takes it from the theme. */
    public int pressedColor;
    /** Alpha multiplier for pressed-state background [0..1]. */
    public float alphaFactor;

    // --- text rendering ---
    /** Whether to render the link text with an underline. */
    public boolean underlineText;
    /** Whether to render the link text in bold weight. */
    public boolean boldText;
    /** Custom typeface for the link text. */
    public Typeface typeface;
    public Pattern urlPattern;

    /**
     * Sets a tapped link to emit url, with underline on and a pressed background at 0.2 of the
     * normal alpha. Colors stay 0, so StyledLinkSpan takes them from the theme.
     */
    public LinkStyle(final String url) {
        alphaFactor = 0.2f;
        underlineText = true;
        this.url = url;
        urlPattern = null;
    }

    /**
     * Leaves every field at its default: no underline, no bold, and alphaFactor 0, which makes the
     * pressed background fully transparent.
     */
    public LinkStyle() {
    }
}
