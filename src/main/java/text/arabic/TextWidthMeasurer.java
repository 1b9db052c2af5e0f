package text.arabic;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Measures the widths of spacing fillers and kashidas.
 */

public final class TextWidthMeasurer {
    /**
     * These counters are public state with no initialisation beyond the language defaults of zero
     * and null.
     */
    public int kashidaCount;
    public Alignment currentRun;
    public int spaceCount,runLength,startIndex;
    public boolean measured;
    public final Paint paint;  // Paint object

    /**
     * Class constructor.
     *
     * @param paint  Output paint object.
     */
    public TextWidthMeasurer (TextPaint paint)
    {
        // Stays false here; nothing in this class sets it to true.
        measured = false;
        this.paint = paint;
    }

    /** Measures widths of filler components **/
    public final void measureWidths ()
    {
        // Measured with a leading space, so the value includes one space width as well as the
        // tatweel.
        ArabicFormTable.tatweelWidth = paint.measureText(" \u0640"); // Tatweel width
        ArabicFormTable.spaceWidth = paint.measureText(" "); // Space width
        String delta1 = "\u067E\u0649\u0640\u0646";
        String delta2 = "\u067E\u0649\u0646";
        // The difference is the extra width one tatweel adds between joined letters, for example
        // 52 - 40 = 12 pixels.
        ArabicFormTable.kashidaLigatureDelta = paint.measureText(delta1) - paint.measureText(delta2);
    }
}
