/*
 * Holds a block of text with its paint, style and bidi analysis, and hands out the index-th bidi
 * run as a Line. It also holds a baseline that TextRun can read and change.
 */
package text.arabic;

import android.graphics.Paint;

import app.tasks.Pair;
import text.bidi.BidiParagraph;

public final class TextLayout extends TextSpan{
    public final BidiParagraph bidi = new BidiParagraph();
    public final Paint paint;
    public int baseline;
    public final String text;
    public final Pair style;

    public TextLayout(Paint paint, int start, int end, int width, int height, String text, Pair style) {
        super(start, end, width, height );
        this.paint = paint;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Int casts truncate toward zero; end 100, ascent -20.4 and leading 2 give 100 + 20 + 2 =
        // 122.
        this.baseline = end -(int) metrics.ascent + (int)metrics.leading;
        this.text = text;
        this.style = style;
        byte level = (Alignment) style.alignment == Alignment.Left?(byte) 126:127;
        char[] textChars = text == null ? new char[0] : text.toCharArray();
        bidi.setParagraph(textChars, level);
    }
    public final Line nextSegment(int index) {
        bidi.reset();
        BidiParagraph.setRange(index, bidi.boundaryCount);
        // Run index k spans boundaries[k - 1] up to boundaries[k], and the first run starts at 0.
        int start = index == 0?0: bidi.next.boundaries[index - 1];
        int limit = bidi.next.boundaries[index];
        bidi.levelAt(start);
        String buffer;
        // Right and Center put a fixed control character in front, so the Line is one char longer
        // than the substring and its indices are shifted by one.
        if ((Alignment) this.style.alignment == Alignment.Right || (Alignment) this.style.alignment == Alignment.Center) {
            buffer =  "\u202b" + this.text.substring(start,limit);
        }else {
            buffer = this.text.substring(start,limit);
        }
        return new Line(this, buffer,this.style);
    }

}
