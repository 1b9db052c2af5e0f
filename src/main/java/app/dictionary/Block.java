package app.dictionary;

/**
 * A run of bytes in a data file, described by its offset and length.
 */
public class Block {
    public final int length;
    public final long offset;

    public Block(int length, long offset) {
        this.offset = offset;
        this.length = length;
        // A negative length is rejected; the offset is not range-checked here.
        if (length < 0) {throw new IllegalArgumentException("block's length must be >=0");}
    }
}
