package text.arabic;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.regex.Pattern;

import layout.LayoutConfig;

/**
 * Splits a given source text into sequential text runs.
 */

public final class TextRunBuilder {
    public final Paint paint;  // Paint object used to graphically render the text
    /** Configuration settings **/
    public final LayoutConfig config;
    /** Run sequence for the source text **/
    public final ArrayList<TextFragment> runs;


    /**
     * Class constructor.
     *
     * @param config  Config object describing configuration options to render characters.
     * @param str     Source string to be split.
     * @param paint   Paint object used to graphically render source text.
     */
    public TextRunBuilder (LayoutConfig config, String str, Paint paint)
    {
        this.config = config;
        this.paint = paint;
        runs = new ArrayList<>();
        boolean dir = (config.flags & 1)%2 == 0;
        String[] words = str.split("\\s+");
        boolean isFirstNl = false;
        if (words[0].length() == 1 && (words[0].charAt(0) == '\u202B')) isFirstNl = true;
        for (int i=0; i<words.length; i++)
        {
            String word = words[i];
            if ((word.isEmpty()) || (word.length() == 1 && (word.charAt(0) == '\u202B'))) continue;

            boolean ok = true;
            // a word made only of CJK ideographs or CJK symbols is split into single characters
            String pat = "[\u3000-\u303F]"; // CJK Symbol pattern
            String[] glyphs = ArabicGlyphs.glyphs;
            for (int j=0; j<word.length(); j++)
            {
                char ch = word.charAt(j);
                // A Chinese/Japanese/Korean character
                if (Character.isIdeographic(ch)) continue;
                // A whitespace or invisible character, or anything that is not a CJK symbol
                if (ch == ' ' || (ch == '\t') || (ch == '\n') || (ch == '\r') || (ch == '\u0000') ||
                        (ch == '\uFEFF') || (ch == '\uFFFE') || (ch == '\u2029') ||
                        !Pattern.matches(pat, String.valueOf(ch)))
                {
                    ok = false;
                    break;
                }
            }
            if (ok)
            {
                // Add each character as its own run with no trailing space
                for (int j=0; j<word.length(); j++)
                {
                    runs.add(new TextFragment(String.valueOf(word.charAt(j)), 0f));
                }
                continue;
            }
            float spaceWidth = 0x0;
            if (dir)
            {
                if (i != (words.length-1)) spaceWidth = ArabicFormTable.spaceWidth;
            }
            else
            {
                if (i != (isFirstNl || words[0].isEmpty() ? 1 : 0)) spaceWidth = ArabicFormTable.spaceWidth;
            }
            runs.add(new TextFragment(word, spaceWidth));
        }
    }
}
