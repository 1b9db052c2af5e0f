/*
 * An AppCompatTextView that shapes Arabic-script text into presentation forms whenever text is
 * set, then measures and draws that text itself rather than using the standard TextView layout.
 * The shared TextWidthMeasurer in settings holds the first-line indent, alignment, extra line
 * spacing and the lines and maxLines limits; onMeasure and onDraw both read it. Each setter
 * changes settings and then calls requestLayout and invalidate so that size and drawing follow.
 * onDraw splits each paragraph into runs and builds a bidi line object for each run. It then
 * positions the run by alignment and draws its fragments.
 */
package ltd.kran.bidi;

import text.arabic.Alignment;
import text.arabic.ArabicFormTable;
import text.arabic.Line;
import text.arabic.TextFragment;
import text.arabic.TextLayout;
import text.arabic.TextRun;
import text.arabic.TextRunBuilder;
import text.arabic.TextWidthMeasurer;
import bidi.BidiEngine;
import bidi.BidiRunSpan;
import util.Pair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class UySyllableTextView extends AppCompatTextView {

    /**
     * Holds the state that onMeasure and onDraw share: runLength is the indent width in pixels,
     * currentRun the alignment, startIndex the extra pixels between lines, spaceCount the lines
     * value and kashidaCount the maxLines value.
     */
    public final TextWidthMeasurer settings;

    /**
     * Negative widths are ignored, so the indent keeps its previous value.
     */
    public void setFirstLineIndentWidth(int width) {
        if (width >= 0) {
            settings.runLength = width;
            requestLayout();
            invalidate();
        }
    }

    public int getFirstLineIndentWidth() {
        return settings.runLength;
    }

    public void setEnableFirstLineIndent(boolean enable) {
        // When enabled, the indent is 40dp rounded to the nearest pixel; at density 2.0 that is
        // 80.5, truncated to 80. Disabling sets the indent to zero, not to the 20dp default.
        settings.runLength = enable ? (int) (40 * getContext().getResources().getDisplayMetrics().density + 0.5f) : 0;
        requestLayout();
        invalidate();
    }

    public void setSyllableTextAlignment(Alignment alignment) {
        settings.currentRun = alignment;
        requestLayout();
        invalidate();
    }

     public void setLineSpaceMutliUy(float lineSpaceMultiplier)
     {
         // Written as a negated comparison so that NaN is also rejected along with values below 1.
         if (!(lineSpaceMultiplier >= 1.0f))
             return;

         Paint.FontMetrics fontMetrics = settings.paint.getFontMetrics();
         // The extra gap is the multiplier's excess over 1 times the truncated font line height;
         // with a multiplier of 1.5 and a line height of 30 the gap is 15 pixels, added between
         // lines in onMeasure and onDraw.
         settings.startIndex = (int) ((lineSpaceMultiplier - 1.0) * (int) (fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading));
         requestLayout();
         invalidate();
     }

    public UySyllableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        settings = new TextWidthMeasurer(this.getPaint());
        int linesCount = 0;
        int maxLines = 0;
        // Lines and maxLines are read as plain integers, so a value that is not a decimal number
        // makes parseInt throw NumberFormatException. Zero means no limit in onDraw and onMeasure.
        if (attrs != null) {
            final String attriValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "lines");
            if (attriValue != null)
                linesCount = Integer.parseInt(attriValue);
            final String maxLineValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "maxLines");
            if (maxLineValue != null)
                maxLines = Integer.parseInt(maxLineValue);
            settings.spaceCount = linesCount;
            settings.kashidaCount = maxLines;
            final String gravityValue = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity");
            Alignment alignment = Alignment.Right;
            // Only the literal gravity value "0x3" selects left alignment; any other gravity,
            // including a missing one, gives right alignment.
            if (gravityValue != null && gravityValue.equals("0x3")) {
                alignment = Alignment.Left;
            }
            settings.currentRun = alignment;
        }


        // Shapes whatever text the inflated attributes supplied.
        super.setText(connectArabicChars(getText().toString()));
        settings.measured = true;
        settings.startIndex = 1;
        Paint.FontMetrics fontMetrics = settings.paint.getFontMetrics();
        // The multiplier term is zero, so extra line spacing starts at zero and overwrites the 1
        // assigned just above.
        settings.startIndex = (int) ((1.0f - 1.0) * (int) (fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading));

        final float density = context.getResources().getDisplayMetrics().density;
        // Default first-line indent of 20dp, rounded to the nearest pixel.
        settings.runLength = (int)(20.0f * density + 0.5f);

        this.setTypeface(Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/AlkatipBasmaTom.ttf"));
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Every text assignment goes through shaping, so getText returns presentation forms rather
        // than the text that was passed in.
        // A null text clears the view.
        super.setText(connectArabicChars(text == null ? "" : text.toString()), type);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Only horizontal padding is subtracted; the height passed to the layout is the full view
        // height.
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight();

        String text = getText().toString();

        final TextWidthMeasurer settings = this.settings;
        // The indent pair carries the indent width and the alignment; later code reads the
        // alignment back through run.line.indent.value.
        Pair indent = new Pair(settings.runLength, settings.currentRun);
        TextLayout layout = new TextLayout(settings.paint, left, top, width, height, text, indent);

        settings.measureItem();
        int lineCount = 0;
        for (int i = 0; ; i++) {
            BidiEngine paragraphs = layout.bidi;
            paragraphs.verifyValidParaOrLine();
            // Drawing ends after the last paragraph has been processed.
            if (i >= paragraphs.paraCount) return;
            // Checked again inside the inner loop, after each visual line is counted; a zero limit
            // disables the check.
            if (settings.spaceCount != 0 && (lineCount > settings.spaceCount)) return;
            if (settings.kashidaCount != 0 && (lineCount > settings.kashidaCount)) return;
            Line line = layout.lineAt(i);
            int start = 0;
            for (int j = 1; start < line.text.length(); j++) {
                lineCount++;
                if (settings.spaceCount != 0 && (lineCount > settings.spaceCount)) return;
                if (settings.kashidaCount != 0 && (lineCount > settings.kashidaCount)) return;
                // Each call returns the next visual line of the paragraph, starting at character
                // offset start. The loop ends when a run's end reaches the paragraph's length.
                TextRun run = line.nextRun(j, start);
                int limit = run.endIndex();

                // Restrict the paragraph's bidi state to the characters of this run
                BidiEngine paraBidi = run.bidi;
                // The run's bidi object must be a paragraph-level object, whose paraBidi refers to
                // itself; a line-level object would throw here.
                if (paraBidi != paraBidi.paraBidi) {
                    throw new IllegalStateException();
                }
                int lineStart = run.start;
                BidiEngine.verifyRange(lineStart, limit);
                BidiEngine.verifyRange(limit, paraBidi.length + 1);
                paraBidi.verifyValidParaOrLine();
                BidiEngine startPara = paraBidi.paraBidi;
                BidiEngine.verifyRange(lineStart, startPara.length);
                int startParaIndex;
                // Linear scans over paraLimits find the paragraph that holds the run's first
                // character and the one that holds its last. A run that crosses a paragraph
                // boundary is rejected just below.
                for (startParaIndex = 0; lineStart >= startPara.paraLimits[startParaIndex]; startParaIndex++) {}
                int lastIndex = limit - 1;
                paraBidi.verifyValidParaOrLine();
                BidiEngine endPara = paraBidi.paraBidi;
                BidiEngine.verifyRange(lastIndex, endPara.length);
                int endParaIndex;
                for (endParaIndex = 0; lastIndex >= endPara.paraLimits[endParaIndex]; endParaIndex++) {}
                if (startParaIndex != endParaIndex) {
                    throw new IllegalArgumentException();
                }
                BidiEngine lineBidi = new BidiEngine();
                int lineLength = limit - lineStart;
                lineBidi.resultLength = lineLength;
                lineBidi.originalLength = lineLength;
                lineBidi.length = lineLength;
                char[] lineChars = lineBidi.text = new char[lineLength];
                // The line object gets its own copies of the run's slice of text, direction
                // properties and levels, so its indexes start at zero at run.start.
                System.arraycopy(paraBidi.text, lineStart, lineChars, 0, lineLength);
                lineBidi.paraLevel = paraBidi.getParaLevelAt(lineStart);
                lineBidi.paraCount = paraBidi.paraCount;
                lineBidi.runs = new BidiRunSpan[0];
                lineBidi.isInverse = paraBidi.isInverse;
                lineBidi.reorderingMode = paraBidi.reorderingMode;
                if (paraBidi.controlCount > 0) {
                    for (int index = lineStart; index < limit; index++) {
                        if (BidiEngine.isBidiControlChar(paraBidi.text[index])) {
                            lineBidi.controlCount++;
                        }
                    }
                    // resultLength excludes bidi control characters found in this slice, so it can
                    // be shorter than length.
                    lineBidi.resultLength -= lineBidi.controlCount;
                }
                byte[] dirProps = (byte[]) BidiEngine.getMemory("DirProps", lineBidi.dirPropsMemory, byte.class, lineBidi.mayAllocate, lineLength);
                lineBidi.dirPropsMemory = dirProps;
                lineBidi.dirProps = dirProps;
                System.arraycopy(paraBidi.dirProps, lineStart, dirProps, 0, lineLength);
                byte[] levels = (byte[]) BidiEngine.getMemory("Levels", lineBidi.levelsMemory, byte.class, lineBidi.mayAllocate, lineLength);
                lineBidi.levelsMemory = levels;
                lineBidi.levels = levels;
                System.arraycopy(paraBidi.levels, lineStart, levels, 0, lineLength);
                // A run count of -1 leaves the runs to be computed later from the copied levels.
                lineBidi.runCount = -1;
                byte paraDirection = paraBidi.direction;
                // A paragraph direction other than 2 is taken over unchanged. Only the paragraph's
                // trailing-whitespace start is moved into line coordinates. For a run covering 40
                // to 60, a paragraph value of 50 becomes 10, a value of 40 or less becomes 0, and
                // a value of 60 or more becomes 20.
                if (paraDirection != 2) {
                    lineBidi.direction = paraDirection;
                    int paraTrailingStart = paraBidi.trailingWSStart;
                    if (paraTrailingStart <= lineStart) {
                        lineBidi.trailingWSStart = 0;
                    } else if (paraTrailingStart < limit) {
                        lineBidi.trailingWSStart = paraTrailingStart - lineStart;
                    } else {
                        lineBidi.trailingWSStart = lineLength;
                    }
                } else {
                    byte[] lineLevels = lineBidi.levels;
                    byte[] lineDirProps = lineBidi.dirProps;
                    int trailingStart = lineBidi.length;
                    byte paraLevel = lineBidi.paraLevel;
                    if (lineDirProps[trailingStart - 1] == 7) {
                        lineBidi.trailingWSStart = trailingStart;
                    } else {
                        // Steps back over characters in the whitespace mask, then over characters
                        // whose level already equals the paragraph level. What is left before
                        // trailingStart decides the line's direction.
                        for (; trailingStart > 0 && (1 << lineDirProps[trailingStart - 1] & BidiEngine.WHITESPACE_MASK) != 0; trailingStart--) {}
                        for (; trailingStart > 0 && lineLevels[trailingStart - 1] == paraLevel; trailingStart--) {}
                        lineBidi.trailingWSStart = trailingStart;
                    }
                    int trailingWSStart = lineBidi.trailingWSStart;
                    // An all-trailing line takes its direction from the parity of the paragraph
                    // level. Otherwise the direction is the parity of the first level, or 2 as
                    // soon as any level before trailingStart has a different parity.
                    if (trailingWSStart == 0) {
                        lineBidi.direction = (byte) (lineBidi.paraLevel & 1);
                    } else {
                        byte firstLevel = (byte) (lineLevels[0] & 1);
                        if (trailingWSStart < lineLength && (lineBidi.paraLevel & 1) != firstLevel) {
                            lineBidi.direction = 2;
                        } else {
                            lineBidi.direction = firstLevel;
                            for (int index = 1; index != trailingWSStart; index++) {
                                if ((lineLevels[index] & 1) != firstLevel) {
                                    lineBidi.direction = 2;
                                    break;
                                }
                            }
                        }
                    }
                    byte lineDirection = lineBidi.direction;
                    if (lineDirection != 0) {
                        if (lineDirection == 1) {
                            lineBidi.paraLevel |= 1;
                            lineBidi.trailingWSStart = 0;
                        }
                    } else {
                        // A direction of 0 rounds the line's paragraph level up to even, so 1
                        // becomes 2 and 2 stays 2. A direction of 1 forces it odd. In both cases
                        // trailing whitespace no longer needs separate handling.
                        lineBidi.paraLevel = (byte) (lineBidi.paraLevel + 1 & ~1);
                        lineBidi.trailingWSStart = 0;
                    }
                }
                lineBidi.paraBidi = paraBidi;

                // The Pair built from the line bidi and the run supplies the run's total width
                // and, as its value, the list of TextRunBuilder parts that are drawn below.
                Pair layoutResult = new Pair(lineBidi, run);
                float runX = run.x;
                // With an available width of 300, a run width of 200 and a gap of 20, right
                // alignment moves the run start by 80 and center alignment by 50, truncated to an
                // int. Any other alignment moves it by the gap of 20.
                if (run.isJustified() && run.spanCount == 1) {
                    if ((Alignment) run.line.indent.value == Alignment.Right) {
                        runX += run.availableWidth - layoutResult.width - run.gap;
                    } else if ((Alignment) run.line.indent.value == Alignment.Center) {
                        runX = (int) ((run.availableWidth - layoutResult.width) / 2.0f + runX);
                    } else {
                        runX += run.gap;
                    }
                } else if (run.isJustified()) {
                    if ((Alignment) run.line.indent.value == Alignment.Right) {
                        runX += run.availableWidth - layoutResult.width;
                    }
                } else if (run.spanCount == 1 && ((Alignment) run.line.indent.value != Alignment.Right)) {
                    runX += run.gap;
                }
                // A space followed by a tatweel is drawn in front of the run when kashida is
                // needed, except for a justified single-span run. The start then advances by the
                // tatweel width.
                if ((run.spanCount != 1 || !run.isJustified()) && run.kashida.needed) {
                    canvas.drawText(" \u0640", runX, run.baselineY(), run.paint());
                    runX += ArabicFormTable.tatweelWidth;
                }
                ArrayList<TextRunBuilder> parts = (ArrayList<TextRunBuilder>) layoutResult.value;
                for (TextRunBuilder part : parts) {
                    if (!part.config.isRtl()) {
                        // Fragments of parts that are not right-to-left are drawn in reverse list
                        // order, left to right from runX.
                        for (int x = part.runs.size() - 1; x >= 0; x--) {
                            TextFragment fragment = (TextFragment) part.runs.get(x);
                            // When measured is false, each fragment's characters are reversed and
                            // its parentheses swapped before drawing. Only the fragment's stored
                            // text is measured for the advance.
                            if (!settings.measured) {
                                String fragmentText = fragment.text;
                                char[] reversed = new StringBuilder(fragmentText).reverse().toString().toCharArray();
                                // Mirror the brackets of the reversed text
                                for (int m = 0; m < reversed.length; m++) {
                                    if (reversed[m] == '(') reversed[m] = ')';
                                    else if (reversed[m] == ')') reversed[m] = '(';
                                }
                                canvas.drawText(new String(reversed), runX, run.baselineY(), run.paint());
                            } else {
                                canvas.drawText(fragment.text, runX, run.baselineY(), run.paint());
                            }
                            float measure = run.paint().measureText(fragment.text);
                            // The advance is the fragment's stored width plus its measured text
                            // width, so the stored width acts as extra space after the fragment.
                            runX = runX + fragment.width + measure;
                        }
                    } else {
                        for (TextFragment fragment : (ArrayList<TextFragment>) part.runs) {
                            canvas.drawText(fragment.text, runX, run.baselineY(), run.paint());
                            float measure = run.paint().measureText(fragment.text);
                            runX = runX + fragment.width + measure;
                        }
                    }
                }
                int lineGap = (int) (float) run.lineGap;
                // The baseline moves down by the run's own line gap and then by the extra line
                // spacing. The next run is taken from where this one ended.
                run.setBaseline(run.baselineY() + lineGap);
                run.setBaseline(settings.startIndex + run.baselineY());
                start = run.endIndex();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resolvedWidth = MeasureSpec.getSize(widthMeasureSpec);

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                break;

            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
            default: {
                // The desired width is the whole text measured as one line, plus horizontal
                // padding and the indent; under AT_MOST it is capped by the parent's size.
                int textWidth = (int) getPaint().measureText(getText().toString());
                int desiredWidth = getPaddingLeft() + textWidth + getPaddingRight() + settings.runLength;

                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                    resolvedWidth = Math.min(desiredWidth, resolvedWidth);
                } else {
                    resolvedWidth = desiredWidth;
                }
                break;
            }
        }
        int resolvedHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                break;

            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
            default: {
                int availableWidth = resolvedWidth - getPaddingLeft() - getPaddingRight();
                String text = getText().toString();
                int resolvedLines;
                // A width of zero or less counts as one line. An explicit lines value, then
                // maxLines as a cap, overrides the measured count.
                if (availableWidth <= 0) {
                    resolvedLines = 1;
                } else if (settings.spaceCount > 0) {
                    resolvedLines = settings.spaceCount;
                } else {
                    resolvedLines = 0;
                    TextWidthMeasurer settings = this.settings;
                    settings.measureItem();
                    Pair indent = new Pair(settings.runLength, settings.currentRun);
                    // A height of -1 is passed because only line breaking matters here, not
                    // vertical placement.
                    TextLayout layout = new TextLayout(settings.paint, 0, 0, availableWidth, -1, text, indent);
                    for (int i = 0; ; i++) {
                        BidiEngine paragraphs = layout.bidi;
                        paragraphs.verifyValidParaOrLine();
                        if (i >= paragraphs.paraCount) break;
                        Line line = layout.lineAt(i);
                        int lineCount = 1;
                        int lineWidth = line.maxWidth;
                        if (lineWidth > 0) {
                            Paint paint = line.layout.paint;
                            String lineText = line.text;
                            // A paragraph that fits in its maximum width minus the indent counts
                            // as one line. Otherwise nextRun is called repeatedly, each call
                            // advancing by the run's kashida character count, until the whole text
                            // is covered.
                            if (!(paint.measureText(lineText) <= (lineWidth - line.indent.width))) {
                                lineCount = 0;
                                int lineIndex = 0;
                                do {
                                    lineCount++;
                                    lineIndex += line.nextRun(lineCount, lineIndex).kashida.charCount;
                                } while (lineIndex < lineText.length());
                            }
                        }
                        resolvedLines += lineCount;
                    }
                    if (settings.kashidaCount > 0 && resolvedLines > settings.kashidaCount) {
                        resolvedLines = settings.kashidaCount;
                    }
                }

                Paint paint = this.settings.paint;
                final Paint.FontMetrics fm = paint.getFontMetrics();
                int lineHeight = (int) Math.ceil(fm.descent - fm.ascent + fm.leading);

                // The extra spacing falls only between lines. With a line height of 30, three
                // lines and an extra gap of 15, the height is 90 + 30 = 120 before padding is
                // added.
                int desiredHeight = lineHeight * resolvedLines + (resolvedLines - 1) * this.settings.startIndex;
                desiredHeight += getPaddingTop() + getPaddingBottom();

                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    resolvedHeight = Math.min(desiredHeight, resolvedHeight);
                } else {
                    resolvedHeight = desiredHeight;
                }
                break;
            }
        }

        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    // Replaces each letter with its contextual presentation form and joins lam-alef pairs into ligatures
    private static String connectArabicChars(String source) {
        // A null or whitespace-only source yields only the result of the ligature replacement on
        // an empty string.
        String shaped = "";
        String trimmed;
        if (source == null) {
            trimmed = "";
        } else {
            trimmed = source.trim();
        }
        if (!trimmed.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            char first = trimmed.charAt(0);
            char[] firstForms = ArabicFormTable.forms(first);
            // The first character takes entry 4 of its forms; a character with no table entry is
            // copied unchanged.
            builder.append(firstForms != null ? firstForms[4] : first);
            for (int i = 1; i < trimmed.length(); i++) {
                char current = trimmed.charAt(i);
                char[] currentForms = ArabicFormTable.forms(current);
                if (currentForms != null) {
                    char[] previousForms = ArabicFormTable.forms(trimmed.charAt(i - 1));
                    if (previousForms != null) {
                        int lastIndex = builder.length() - 1;
                        char last = builder.charAt(lastIndex);
                        // The shaping looks at the form already emitted for the previous character
                        // and may replace it with entry 1, 2 or 3 of that character's forms. A
                        // zero entry means the form is missing, and the code falls back to entry
                        // 4.
                        if (last != previousForms[3]) {
                            char previousJoining = previousForms[1];
                            // When the previous character was emitted as its entry 1, the current
                            // character's entry 3 is appended and the previous character is left
                            // unchanged. If entry 3 is missing, the previous character becomes its
                            // entry 3 and the current one its entry 4.
                            if (last == previousJoining) {
                                char joined = currentForms[3];
                                if (joined != '\0') {
                                    builder.append(joined);
                                    continue;
                                }
                                builder.replace(lastIndex, builder.length(), String.valueOf(previousForms[3]));
                                current = currentForms[4];
                            } else if (previousJoining != '\0') {
                                builder.replace(lastIndex, builder.length(), String.valueOf(previousForms[1]));
                                current = currentForms[3];
                            } else {
                                current = currentForms[4];
                            }
                        } else if (currentForms[3] == '\0') {
                            current = currentForms[4];
                        } else if (previousForms[2] == '\0') {
                            current = currentForms[4];
                        } else {
                            builder.replace(lastIndex, builder.length(), String.valueOf(previousForms[2]));
                            current = currentForms[3];
                        }
                    } else {
                        // A letter after a character with no table entry starts fresh with entry
                        // 4, just like the first character.
                        current = currentForms[4];
                    }
                }
                builder.append(current);
            }
            shaped = builder.toString();
        }
        // After shaping, each of the two listed two-character sequences is collapsed into one
        // ligature character.
        return shaped.replaceAll("\ufedf\ufe8e", "\ufefb").replaceAll("\ufee0\ufe8e", "\ufefc");
    }
}
