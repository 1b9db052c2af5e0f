package fontscale;

/**
 * Told the text size, in sp, of the tick the font-size slider moved to.
 */
public interface FontChangeListener {
    /**
     * sp is passed straight to TextView.setTextSize, so it is in sp units.
     */
    void onFontChange(float sp);
}
