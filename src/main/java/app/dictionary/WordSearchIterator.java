/*
 * Finds the dictionary entry a prefix search starts from, then yields in file order the
 * consecutive entries whose words start with the prefix, ignoring case. The constructor locates
 * the start entry, opens a SegmentIterator at its segment and an EntryIterator skipped to its
 * position, so the first next call begins at that entry. next then moves across segments as their
 * entries run out.
 */
package app.dictionary;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class WordSearchIterator implements Iterator {
    public final String prefix;
    public final SegmentIterator segments;
    public EntryIterator entries;
    /**
     * Set by the first match; after that, the first non-matching word ends the search.
     */
    public boolean matched;

    /**
     * When initialEntry is given, the search is skipped and iteration starts at that entry.
     */
    public WordSearchIterator(DictionaryFile dictionary, String prefix, DictEntry initialEntry) {
        this.matched = false;
        this.prefix = prefix;
        if (initialEntry == null) {
            int low = 0;
            int count = dictionary.segmentCount;
            int high = count - 1;
            initialFound:
            while (true) {
                int segmentIndex;
                // binary search over the first words of the segments
                if (low <= high) {
                    int mid = ((high - low) >> 1) + low;

                    Segment seg = dictionary.getSegment(mid);
                    String word = seg.firstEntry().word;
                    String p = this.prefix;
                    // Segments are compared by their first word, ignoring case. A word equal apart
                    // from case also moves high down, so the search stops only on an exact match.
                    int ignoreCaseCmp = word.compareToIgnoreCase(p);
                    if (ignoreCaseCmp != 0) {
                        if (ignoreCaseCmp < 0) { // upwards
                            low = mid + 1;
                            continue;
                        }
                        // downwards
                        high = mid - 1;
                        continue;
                    }
                    if (word.compareTo(p) != 0) { // same letters, other case
                        high = mid - 1;
                        continue;
                    }
                    segmentIndex = mid;
                } else {
                    // No exact match: the insertion point low is encoded as a negative value.
                    segmentIndex = ~low;
                }
                if (segmentIndex < 0) {
                    // the segment before the insertion point, or the first one
                    if (segmentIndex < 0) {
                        // Maps ~low to low minus 1, the segment whose first word sorts before the
                        // prefix, clamped to 0. Example: low 3 gives -4, then 4 minus 2 = 2; low 0
                        // or 1 gives 0.
                        segmentIndex = (Math.min(segmentIndex, -2) * (-1)) - 2;
                    }
                    Iterator entries = dictionary.getSegment(segmentIndex).iterator();
                    DictEntry fallback = null;
                    while (true) {
                        if (!entries.hasNext()) {
                            // With no word equal ignoring case, the first word that sorts after
                            // the prefix is used. Failing that, the start is the first entry of
                            // the following segment, or of this segment when it is the last.
                            if (fallback != null) {
                                initialEntry = fallback;
                            } else {
                                int j = segmentIndex;
                                if (j < count - 1) {
                                    j = j + 1;
                                }
                                initialEntry = dictionary.getSegment(j).firstEntry();
                            }
                            break initialFound;
                        }
                        DictEntry entry = (DictEntry) entries.next();
                        int cmp = entry.word.compareToIgnoreCase(this.prefix);
                        if (cmp == 0) {
                            initialEntry = entry;
                            break initialFound;
                        }
                        if (cmp > 0 && fallback == null) {
                            fallback = entry;
                        }
                    }
                } else {
                    Segment seg = dictionary.getSegment(segmentIndex);
                    Iterator entries = seg.iterator();
                    while (true) {
                        if (!entries.hasNext()) {
                            initialEntry = seg.firstEntry();
                            break initialFound;
                        }
                        DictEntry entry = (DictEntry) entries.next();
                        if (entry.word.compareToIgnoreCase(this.prefix) == 0) {
                            initialEntry = entry;
                            break initialFound;
                        }
                    }
                }
            }
        }
        // The start segment is consumed here, so segments.next in next() returns the segment after
        // it.
        this.segments = new SegmentIterator(dictionary, initialEntry.segment);
        if (!this.segments.hasNext()) {
            throw new NoSuchElementException();
        }
        Segment nextSegment = (Segment) this.segments.next();
        this.entries = new EntryIterator(nextSegment, initialEntry.index);
    }

    @Override
    public final boolean hasNext() {
        // Callers cannot test for more results; next signals the end by returning null.
        throw new UnsupportedOperationException("unsupported operation");
    }

    /**
     * Returns the next word starting with the prefix, or null once the
     * matching words end or the dictionary is exhausted.
     */
    @Override
    public final Object next() {
        while (true) {
            DictEntry entry = null;
            // When a segment's entries run out, scanning continues with the next segment's
            // entries, so a run of matches may span segments.
            if (this.entries.hasNext()) {
                DictEntry candidate = (DictEntry) this.entries.next();
                if (candidate.word.toLowerCase().startsWith(this.prefix.toLowerCase())) {
                    this.matched = true;
                    entry = candidate;
                } else if (!this.matched) {
                    // skip words before the first match
                    continue;
                }
            } else if (this.segments.hasNext()) {
                Segment seg = (Segment) this.segments.next();
                this.entries = (EntryIterator) (seg).iterator();
                continue;
            }
            return entry;
        }
    }

    /**
     * Not supported
     * @exception UnsupportedOperationException
     * */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("unsupported operation");
    }
}
