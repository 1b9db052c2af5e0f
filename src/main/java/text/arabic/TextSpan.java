/*
 * Common immutable base for text pieces, holding a start, an end and a width and height in whole
 * units, which TextLayout, Line and TextRun pass down to each other.
 */
package text.arabic;

public abstract class TextSpan {
    public final int width;
    public final int height;
    public final int start;
    public final int end;

    public TextSpan(int start, int end, int width, int height) {
        this.width = width;
        this.height = height;
        this.start=start;
        this.end = end;
    }
}
