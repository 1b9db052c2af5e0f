/*
 * Holds one bidi run of a TextLayout's text, with its bidi levels and a width for each character
 * measured by the layout's paint. findBreakIndex moves a proposed break back so that a run of
 * classified characters stays whole. createLine measures a line height from the font and builds a
 * TextRun from a given start character.
 */
package text.arabic;

import android.graphics.Paint;

import app.context.BidiClassifier;
import app.tasks.Pair;
import text.bidi.BidiParagraph;

public final class Line extends TextSpan{
    public final BidiParagraph bidi = new BidiParagraph();
    public final TextLayout run;
    public final String text;
    public final Pair style;
    public final float[] charWidths;

    public Line(TextLayout run, String text,Pair style) {
        super(run.start, run.end, run.width,run.height);
        this.run = run;
        this.text = text;
        this.style = style;
        // Left alignment passes 126 as the paragraph level, and every other alignment passes 127.
        byte level = (Alignment) style.alignment == Alignment.Left?(byte) 126:127;
        char[] textChars = text == null ? new char[0] : text.toCharArray();
        bidi.setParagraph(textChars, level);
        this.charWidths = new float[text.length()];
        // getTextWidths writes one width per char, so charWidths[k] is the advance of
        // text.charAt(k).
        run.paint.getTextWidths(text, charWidths);
    }
    public final int findBreakIndex(int start, int finish) {
        String lineText = this.text;
        // A finish past the end of the text is returned unchanged.
        if (finish > lineText.length()) {
            return finish;
        }
        int type;
        // The scan starts at the character just before the proposed break, or at index 0 when
        // finish is 0 or less.
        int i = finish <= 0 ? 0 : finish - 1;
        String current = lineText.substring(i, i + 1);
        int classify = BidiClassifier.classify(current);
        // Steps back one character at a time while the classifier returns 3 for it.
        while (classify == 3 && i > 0) {
            int position = i;
            i--;
            current = this.text.substring(i, position);
            classify = BidiClassifier.classify(current);
        }
        // A dot followed by a digit is treated as class 2.
        if (current.equals(".") && this.text.substring(i+1, i + 2).matches("\\d")) {
            type = 2;
        }else {
            type =  classify;
        }
        // For classes 1 and 2, scanning goes back to where the run starts. A type-2 run may
        // contain dots and a type-1 run may contain hyphens, while a dot ends a type-1 run.
        // Example: if chars 3 to 6 are class 2 and char 2 is not, the result is 3.
        if (type == 1 || type == 2) {
            while (i > start) {
                String string = this.text.substring(i,i+1);
                if (type == 1 && string.equals(".")) {
                    return i+1;
                }
                if ((type == 2 && string.equals("."))|| (type == 1 && string.equals("-"))) {
                    // keep scanning
                } else if (BidiClassifier.classify(string) != type) {
                    return i+1;
                }
                i--;
            }
            // If the scan reaches start, the result is start + 1; the character at start itself is
            // never tested.
            return i + 1;
        }
        return finish;
    }

    public final TextRun createLine(int index, int start) {
        Paint.FontMetrics metrics = this.run.paint.getFontMetrics();
        // Ascent is negative in FontMetrics, so ascent -20, descent 5 and leading 2 give a height
        // of 27.
        int h = (int)Math.ceil(metrics.descent - metrics.ascent + metrics.leading);
        int i =(int) h;
        // Only line number 1 receives the style's indent; every other line gets 0.
        return new TextRun(this, index, i, start, index ==1 ? this.style.indent: 0);
    }
}
