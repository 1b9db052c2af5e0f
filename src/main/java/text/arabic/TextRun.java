/*
 * Finds where one visual line ends, starting at character start2 of a Line. It adds char widths
 * until the width left after the indent is filled, then asks the Line for a break. If the break
 * falls between two Arabic letters at an odd bidi level, it pulls the break back by at least a
 * tatweel's width and snaps it to a piece boundary of the word. The outcome is stored in lineSpec,
 * from which getEnd and isLastLine are derived.
 */
package text.arabic;

import android.graphics.Paint;

import text.bidi.BidiParagraph;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TextRun extends TextSpan{
    public final Line segment;
    public final int lineNo;
    public final int indent;
    public final BidiParagraph bidi;
    public final String text;
    public final int start2;
    public final LineSpec lineSpec;
    public TextRun(Line line, int lineNumber, int height, int start, int indent) {
        super(line.start, line.end,line.width, height );
        this.segment = line;
        this.lineNo = lineNumber;
        this.indent = indent;
        this.bidi = line.bidi;
        this.text = Objects.requireNonNull(line.text);
        float lineWidth = 0;
        // start may equal the text length, which gives an empty line; anything outside 0 to length
        // throws with an empty message.
        if (start < 0 || start > this.text.length()) {
            throw new IllegalArgumentException("");
        } else {
            this.start2 = start;
            // Example: width 300 and indent 20 leave 280.
            float availableWidth = this.width - indent;
            int index = start;

            // The loop ends just after the first char that makes the sum reach the width, so index
            // is one past the last char measured; with chars 10 wide and 280 available, index ends
            // at start + 28.
            while(index < this.text.length() && lineWidth < availableWidth) {
                lineWidth += line.charWidths[index];
                ++index;
            }
            // When index reaches the last char or beyond, the rest of the text fits and no break
            // is searched for.
            if (index >= this.text.length() - 1) {
                this.lineSpec = new LineSpec(this.text.length() - this.start2, false);
            } else {
                int breakIndex = line.findBreakIndex(start, index);
                // A kashida break applies when the char before the break and the one after it are
                // both listed letters at an odd level.
                if (this.isKashidaPosition(breakIndex - 1)) {
                    // 从断点向前累加字宽，直到达到一个 tatweel 的宽度
                    float tailWidth = 0;
                    // Adds widths backwards from the break until they reach tatweelWidth. With
                    // 6-wide chars and a tatweel width of 10, the second step reaches 12 and the
                    // break moves back by one. If the sum never gets there, the break stays where
                    // it was.
                    for (int i = breakIndex - 1; i >= this.start2; --i) {
                        tailWidth += line.charWidths[i];
                        if (tailWidth >= ArabicFormTable.tatweelWidth) {
                            breakIndex = i + 1;
                            break;
                        }
                    }

                    int breakLimit;
                    if (breakIndex < this.text.length()) {
                        char[] charArray = this.text.toCharArray();
                        int spaceno = this.start2;

                        // spaceno becomes the first letter of the word that ends near the break:
                        // one past the last non-letter at or before index - 2, or start2 if none.
                        for(int i = index - 2; i >=spaceno; --i) {
                            char chr = charArray[i];
                            if (!ArabicGlyphs.letterCodes.contains(chr)) {
                                spaceno = i + 1;
                                break;
                            }
                        }

                        int finalChar = this.text.length() - 1;

                        // finalChar becomes the last letter before the first non-letter from index
                        // onward, or the last char of the text.
                        for(int i = index; i <= this.text.length() - 1; ++i) {
                            char chr = charArray[i];
                            if (!ArabicGlyphs.letterCodes.contains(chr)) {
                                finalChar = i - 1;
                                break;
                            }
                        }

                        String wrd = this.text.substring(spaceno, finalChar + 1);
                        breakLimit = breakIndex - 1;
                        if (wrd.length() > 1) {
                            // Each of the two listed chars is expanded into two chars. The piece
                            // loop below collapses them back, so lengths match the original text.
                            String wordAdapted = wrd.replace("\ufefb", "\ufedf\ufe8e").replace("\ufefc", "\ufee0\ufe8e");
                            Map<Integer, String> ligatures = new HashMap();
                            int ligatureCurrentIdx = -1;
                            int ligatureCounter = 0;
                            boolean isNonLigature = false;
                            int ligatureLength = 0;
                            int ligatureLastLength = -1;
                            String remaining = wordAdapted;

                            // Cuts the adapted word into pieces at letters found in the first 28
                            // entries of rightJoiningOnly, which binarySearch needs sorted in that
                            // range. Each cut stores the text before the letter under the previous
                            // count, so keys run from 1 to ligatureCounter.
                            for(int i = 0; i <= wordAdapted.length() - 1; ++i) {
                                if (!isNonLigature) {
                                    char letter = wordAdapted.charAt(i);
                                    if (Arrays.binarySearch(ArabicFormTable.rightJoiningOnly, 0, 28, letter) >= 0) {
                                        ++ligatureCounter;
                                        if (ligatureCounter > 1) {
                                            int gap = i - ligatureCurrentIdx;
                                            if (gap <= 0 || gap >= 5) {
                                                String tissue = remaining.substring(0, ligatureLastLength + gap - 2);
                                                ligatures.put(ligatureCounter - 1, tissue);
                                                remaining = remaining.substring(ligatureLastLength + gap - 2, remaining.length() + ligatureLastLength + gap - 2 - tissue.length());
                                                ligatureLength -= gap - 3;
                                            } else {
                                                String tissue = remaining.substring(0, ligatureLastLength + gap - 1);
                                                ligatures.put(ligatureCounter - 1, tissue);
                                                remaining = remaining.substring(ligatureLastLength + gap - 1, remaining.length() + ligatureLastLength + gap - 1 - tissue.length());
                                                ligatureLength -= gap - 2;
                                            }
                                        }

                                        ligatureCurrentIdx = i;
                                        ligatureLastLength = ligatureLength;
                                        ligatureLength = 0;
                                        // While this is set, the next char skips the lookup and
                                        // starts the next piece's length at 1.
                                        isNonLigature = true;
                                        continue;
                                    }
                                }

                                if (isNonLigature) {
                                    ligatureLength = 1;
                                } else {
                                    ++ligatureLength;
                                }

                                isNonLigature = false;
                            }

                            // The tail goes under the final count; with no matching letters it
                            // goes under key 0, and the branch below is skipped.
                            ligatures.put(ligatureCounter, remaining);
                            if (ligatureCounter > 0) {
                                String[] fragments = new String[ligatures.size()];

                                for(int j = 1; j < ligatures.size() + 1; ++j) {
                                    fragments[j - 1] = (String)ligatures.get(j);
                                }

                                // Moves spaceno forward piece by piece and stops before any piece
                                // that would pass breakLimit. From 10 with pieces of 3, 4 and 5
                                // and a limit of 16, it stops at 13.
                                for(String fragment : fragments) {
                                    int nextIndex = spaceno + fragment.replace("\ufedf\ufe8e", "\ufefb").replace("\ufee0\ufe8e", "\ufefc").length();
                                    if (nextIndex > breakLimit) {
                                        break;
                                    }

                                    spaceno = nextIndex;
                                }
                                breakLimit = spaceno;
                            }
                        }
                    } else {
                        breakLimit = breakIndex - 1;
                    }

                    // A second break search runs from the adjusted limit, and the flag records
                    // whether that final break is still a kashida position.
                    breakIndex = line.findBreakIndex(start, breakLimit);
                    if (this.isKashidaPosition(breakIndex - 1)) {
                        this.lineSpec = new LineSpec(breakIndex - this.start2, true);
                    } else {
                        this.lineSpec = new LineSpec(breakIndex - this.start2, false);
                    }
                } else {
                    // A break on an ideographic character moves one character earlier.
                    if (Character.isIdeographic(this.text.charAt(breakIndex))) {
                        breakIndex = breakIndex - 1;
                    }

                    this.lineSpec = new LineSpec(breakIndex - this.start2, false);
                }

            }
        }
    }
    public final int getEnd() {
        // Clamped so the end never passes the text length.
        return Math.min(this.start2 + this.lineSpec.charCount, this.text.length());
    }
    public final Paint getPaint() {
        return this.segment.run.paint;
    }
    public final int getBaseline() {
        return this.segment.run.baseline;
    }
    public final void setBaseline(int baseline) {
        this.segment.run.baseline = baseline;
    }
    /**
     * segment.text is the same string as text, so this is true once the line reaches the end of
     * the text.
     */
    public final boolean isLastLine() {
        return this.start2 + this.lineSpec.charCount >= this.segment.text.length();
    }
    public final boolean isKashidaPosition(int position) {
        // Needs position and position + 1 both inside the text, since the letter after position is
        // also checked.
        if (this.text.length() > 1 && position >= 0 && position + 2 <= this.text.length()) {
            this.bidi.reset();
            BidiParagraph.setRange(position, this.bidi.textLength);
            // Uses the cached levels array when direction is 2 and the position is below
            // levelLimit; otherwise it asks levelAt.
            int level = this.bidi.direction == 2 && position < this.bidi.levelLimit
                    ? this.bidi.levels[position]
                    : this.bidi.levelAt(position);
            if (level % 2 == 1) {
                char letter = this.text.charAt(position);
                if (ArabicGlyphs.letterCodes.contains(letter)) {
                    letter = this.text.charAt(position + 1);
                    return ArabicGlyphs.letterCodes.contains(letter);
                }
            }
        }
        return false;
    }
    @Override
    public final String toString() {
        // Shows only this line's slice of the text, from start2 to getEnd.
        return "LineDraw{text='" + this.text.substring(this.start2, this.getEnd()) + '\'' + ", start=" + this.start2 + ", line=" + this.lineSpec + ", lineNo=" + this.lineNo + '}';
    }
}
