/*
 * Result of line breaking: how many characters a line takes, and whether TextRun ended it at a
 * kashida position between two joined letters.
 */
package text.arabic;

/**
 * Represents a line in the text.
 */
public final class LineSpec {
    public final int charCount;
    public final boolean syllable;

    public LineSpec(int charCount, boolean syllable) {
        this.charCount = charCount;
        this.syllable = syllable;
    }

    @Override
    public final String toString() {
        return "Line{" + "chars=" + charCount + ", isSyllable=" + syllable + '}';
    }
}
