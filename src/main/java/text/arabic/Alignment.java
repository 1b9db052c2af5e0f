package text.arabic;

/**
 * Text alignment options.
 */
public enum Alignment {
    /**
     * Left selects level 126. Right and Center select 127 and prefix a fixed character in
     * nextSegment.
     */
    Left,
    Center,
    Right
}
