/*
 * Yields segments in order from a start index up to the last one, reading each through
 * DictionaryFile.getSegment.
 */
package app.dictionary;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SegmentIterator implements Iterator {
    public final DictionaryFile dictionary;
    public int position;

    /**
     * start is the first segment index returned.
     */
    public SegmentIterator(DictionaryFile dictionaryFile, int start) {
        this.dictionary = dictionaryFile;
        this.position = start;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.dictionary.segmentCount;
    }

    @Override
    public final Object next() {
        // position advances even when reading fails, so a failing segment is skipped on the next
        // call. An IOException becomes NoSuchElementException, while other exceptions pass through
        // unchanged.
        try {
            return this.dictionary.getSegment(this.position);
        } catch (Exception ex) {
            // getSegment rethrows IOException undeclared
            if (ex instanceof IOException) {
                throw new NoSuchElementException("IOException");
            }
            throw ex;
        } finally {
            ++this.position;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
