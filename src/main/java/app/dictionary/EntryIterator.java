/*
 * Iterates the entries packed in one segment's bytes and turns each into a DictEntry. position is
 * the scan cursor, entryStart marks where the current word begins, and entryCount is the
 * zero-based number of the next entry. next advances all three together, and the constructor can
 * pre-advance them so iteration starts at a given entry.
 */
package app.dictionary;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of a segment: each is a NUL-terminated word
 * followed by an 8-byte offset and a 4-byte length.
 */
public final class EntryIterator implements Iterator {
    public final Segment segment;
    public final ByteBuffer buffer;
    /**
     * Points just past the previous entry's 13-byte trailer (NUL, offset, length), which is where
     * the next word starts.
     */
    public int entryStart;
    public int entryCount;
    public int position;

    /**
     * Skips n entries by counting NUL terminators. It throws NoSuchElementException if the data
     * ends first, so n must not exceed the segment's entry count.
     */
    public EntryIterator(Segment segment, int n) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        this.segment = segment;
        ByteBuffer byteBuffer = ByteBuffer.wrap(segment.data).order(ByteOrder.LITTLE_ENDIAN);
        Intrinsics.checkNotNullExpressionValue(byteBuffer, "order(...)");
        this.buffer = byteBuffer;
        // skip the first n entries
        while (true) {
            if (this.entryCount < n) {
                if (this.position < this.segment.data.length) {
                    if (this.segment.data[this.position] == 0) {
                        this.entryStart = (this.position + 13);
                        this.entryCount++;
                        this.position += 13;
                        continue;
                    }
                    this.position++;
                    continue;
                } else {
                    throw new NoSuchElementException();
                }
            }
            break;
        }
    }

    @Override
    public final boolean hasNext() {
        int n = this.position;
        byte[] data = this.segment.data;
        while (n < data.length) {
            if (data[n] == 0) {
                return true;
            }
            ++n;
        }
        return false;
    }

    @Override
    public final Object next() {
        int index;
        while ((index = this.position) < this.segment.data.length) {
            byte[] data = this.segment.data;
            if (data[this.position] == 0) {
                Charset charset = StandardCharsets.UTF_8;
                Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                // Word bytes run from entryStart up to the NUL. Example: "cat\0" plus a 12-byte
                // trailer gives the word "cat", with the offset read at byte 4, the length at byte
                // 12, and the next word starting at byte 16.
                String word = new String(data, this.entryStart, index - this.entryStart, charset);
                DictEntry entry = new DictEntry(
                        word,
                        this.segment.header.segmentIndex,
                        this.entryCount,
                        this.buffer.getLong(this.position + 1),
                        this.buffer.getInt(this.position + 9));
                this.entryStart = (this.position + 13);
                ++this.entryCount;
                this.position += 13;
                return entry;
            } else {
                ++this.position;
            }
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
