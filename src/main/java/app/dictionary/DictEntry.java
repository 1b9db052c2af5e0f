/*
 * Locates one dictionary word: its segment number, its zero-based position within that segment,
 * and the dat-file block holding its text.
 */
package app.dictionary;

public final class DictEntry {
    public final String word;
    public final int segment;
    public final int index;
    public final Block block;

    public DictEntry(String word, int segment, int index, long blockOffset, int blockLength) {
        Block block = new Block(blockLength, blockOffset);
        this.word = word;
        this.segment = segment;
        this.index = index;
        this.block = block;
    }
}
