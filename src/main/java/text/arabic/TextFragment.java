package text.arabic;

/**
 * A piece of text and its width.
 */
public final class TextFragment {
    /**
     * This is a mutable holder, and width is not recomputed when text changes.
     */
    public String text;
    public float width;

    public TextFragment(String text, float width) {
        this.text = text;
        this.width = width;
    }
}
