package alphabet;

import java.util.List;

/**
 * One row of the LETTERS table: a letter form with its samples.
 */
public final class LetterEntry {
    public long id;
    public int alphabet;
    public int type;
    public String name;
    public String spell;
    public String soundFile;
    /**
     * Raw List, so the element type is checked only where items are cast.
     */
    public List samples;
}
