/*
 * Mutable holder for a horizontal span (start, end) plus top and bottom.
 */
package font.scale.animation;

public final class Bounds {
    public float end;
    public float start;

    public float top;
    public float bottom;
}
