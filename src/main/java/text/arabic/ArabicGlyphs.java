/*
 * Fills two static lookup sets when the class loads: letterCodes from a table of Arabic letter and
 * presentation-form code points, and glyphSet from the reserved glyphs array. findGlyphIndices
 * then reads glyphSet to report where reserved glyphs occur in a string. The static block has
 * finished before any caller can read either set or call the method.
 */
package text.arabic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

/**
 * Tables of Arabic letters and reserved glyphs.
 */

public abstract class ArabicGlyphs {
    /** Array of reserved characters **/
    public static final String[] glyphs =
            {"\uFE98", "\uFB59", "\uFE92", "\uFEAE", "\uFEAA", "\uFB7D", "\uFEA0", "\uFEB0", "\uFED4",
                    "\uFED8", "\uFEDC", "\uFEB8", "\uFB95", "\uFEB4", "\uFBD6", "\uFEE8", "\uFEE4",
                    "\uFBDF", "\uFEE0", "\uFEA8", "\uFED0", "\uFB8B", "\uFEF4", "\uFE8E", "\uFEEA",
                    "\uFEEE", "\uFBDC", "\uFBDA", "\uFBD8", "\uFBE7", "\uFBE9", "\uFBAD", "\uFE8C"};
    // Contains letter codes
    public static final TreeSet<Character> letterCodes = new TreeSet<>();
    // Set of the reserved glyphs
    public static final TreeSet<String> glyphSet = new TreeSet<>();
    /**
     * Runs once at class initialization, so both sets are complete before any caller uses them.
     */
    static
    {
        /* Arabic letters and presentation forms */
        int[] codes =
                {0x0626, 0x0627, 0x0628, 0x062A, 0x062C, 0x062E, 0x062F, 0x0631, 0x0632,
                        0x0633, 0x0634, 0x063A, 0x0641, 0x0642, 0x0643, 0x0644,
                        0x0645, 0x0646, 0x0648, 0x0649, 0x064A, 0x067E, 0x0686, 0x0698,
                        0x06AD, 0x06AF, 0x06BE, 0x06C6, 0x06C7, 0x06C8, 0x06CB, 0x06D0, 0x06D5,
                        0xFB56, 0xFB57, 0xFB58, 0xFB59, 0xFB7A, 0xFB7B, 0xFB7C, 0xFB7D,
                        0xFB8A, 0xFB8B, 0xFB92, 0xFB93, 0xFB94, 0xFB95, 0xFBAA,
                        0xFBAB, 0xFBAC, 0xFBAD, 0xFBD3, 0xFBD4, 0xFBD5, 0xFBD6, 0xFBD7,
                        0xFBD8, 0xFBD9, 0xFBDA, 0xFBDB, 0xFBDC, 0xFBDE, 0xFBDF,
                        0xFBE4, 0xFBE5, 0xFBE6, 0xFBE7, 0xFBE8, 0xFBE9, 0xFE8B, 0xFE8C,
                        0xFE8D, 0xFE8E, 0xFE8F, 0xFE90, 0xFE91, 0xFE92, 0xFE95,
                        0xFE96, 0xFE97, 0xFE98, 0xFE9D, 0xFE9E, 0xFE9F, 0xFEA0, 0xFEA5,
                        0xFEA6, 0xFEA7, 0xFEA8, 0xFEA9, 0xFEAA, 0xFEAD, 0xFEAE,
                        0xFEAF, 0xFEB0, 0xFEB1, 0xFEB2, 0xFEB3, 0xFEB4, 0xFEB5, 0xFEB6,
                        0xFEB7, 0xFEB8, 0xFECD, 0xFECE, 0xFECF, 0xFED0, 0xFED1,
                        0xFED2, 0xFED3, 0xFED4, 0xFED5, 0xFED6, 0xFED7, 0xFED8, 0xFED9,
                        0xFEDA, 0xFEDB, 0xFEDC, 0xFEDD, 0xFEDE, 0xFEDF, 0xFEE0,
                        0xFEE1, 0xFEE2, 0xFEE3, 0xFEE4, 0xFEE5, 0xFEE6, 0xFEE7, 0xFEE8,
                        0xFEE9, 0xFEEA, 0xFEED, 0xFEEE, 0xFEEF, 0xFEF0, 0xFEF1,
                        0xFEF2, 0xFEF3, 0xFEF4, 0xFEFB, 0xFEFC};
        // Every code is at most 0xFEFC, so the char cast loses nothing, and the TreeSet keeps the
        // codes sorted.
        for (int i=0; i<codes.length; i++) letterCodes.add((char)codes[i]);
        // Copies the glyphs array into a set, so each lookup is a set membership test instead of a
        // scan of the array.
        Collections.addAll(glyphSet, glyphs);
    }

    /**
     * Returns a list of indices with reserved characters.
     *
     * @param str   Source string
     * @return A list of indices with reserved characters.
     */
    public static ArrayList<Integer> findGlyphIndices(String str)
    {
        ArrayList<Integer> indices = new ArrayList<>();
        // idx counts UTF-16 code units, so the indices match charAt positions. An empty string
        // gives an empty list, and a null string throws NullPointerException at str.length().
        for (int idx=0; idx<str.length(); idx++)
        {
            String s = str.substring(idx, idx + 1);
            // Indices are added in ascending order, and each occurrence of a repeated glyph is
            // recorded.
            if (glyphSet.contains(s)) indices.add(idx);
        }
        return indices;
    }
}
