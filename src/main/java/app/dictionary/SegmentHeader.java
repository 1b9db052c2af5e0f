/*
 * Describes a segment's span in the idx file and keeps the spr record whose length gives the first
 * word's byte length.
 */
package app.dictionary;

public final class SegmentHeader extends Block {
    public final int segmentIndex;
    public final Block indexBlock;

    public SegmentHeader(int segmentIndex, Block indexBlock, int length) {
        super(length, indexBlock.offset);
        this.segmentIndex = segmentIndex;
        this.indexBlock = indexBlock;
    }
}
