/*
 * Pairs a segment header with the raw idx bytes of that segment. Iteration yields its entries from
 * the first one through EntryIterator, and segments order by segment index.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public final class Segment implements Comparable, Iterable {
    public final SegmentHeader header;
    public final byte[] data;

    public Segment(SegmentHeader header, byte[] data) {
        this.header = header;
        this.data = data;
    }

    /**
     * The header's index block length is the byte length of the first word. Example: length 5
     * copies 18 bytes: word bytes 0 to 4, the NUL at 5, the offset long at 6 and the length int at
     * 14. Entries built here always have index 0.
     */
    public final DictEntry firstEntry() {
        SegmentHeader header = this.header;
        int indexLength = header.indexBlock.length;
        if (indexLength > this.data.length - 13) {
            throw new IndexOutOfBoundsException("key length out of bounds");
        }
        byte[] keyBytes = new byte[indexLength + 13];
        System.arraycopy(this.data, 0, keyBytes, 0, keyBytes.length);
        ByteBuffer buf = ByteBuffer.wrap(keyBytes).order(ByteOrder.LITTLE_ENDIAN);
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        String word = new String(keyBytes, 0, indexLength, charset);
        return new DictEntry(
                word,
                this.header.segmentIndex,
                0,
                buf.getLong(indexLength + 1),
                buf.getInt(indexLength + 9));
    }

    @Override
    public final int compareTo(Object other) {
        Segment otherSeg = (Segment) other;
        Intrinsics.checkNotNullParameter(otherSeg, "other");
        int index = this.header.segmentIndex;
        int otherIndex = otherSeg.header.segmentIndex;
        return index == otherIndex ? 0 : index > otherIndex ? 1 : -1;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this, 0);
    }
}
