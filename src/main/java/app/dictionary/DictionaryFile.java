/*
 * Reads a dictionary stored as three files that share a directory and a base name. The spr file
 * holds 8-byte little-endian segment records, the idx file holds the segment bytes those records
 * point to, and the dat file holds masked text blocks that entries locate. getSegment joins an spr
 * record with its idx bytes, and readText decodes a dat block. I/O failures escape as undeclared
 * IOExceptions, and close releases all three files once reading is done.
 */
package app.dictionary;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class DictionaryFile implements AutoCloseable {
    public final int segmentCount;
    public final long indexLength;
    public final RandomAccessFile indexFile;
    public final RandomAccessFile datFile;
    public final RandomAccessFile sprFile;

    /**
     * All three files must exist before any is opened; a missing one throws FileNotFoundException,
     * rethrown undeclared. Paths are built by plain concatenation, so directory must end with a
     * separator.
     */
    public DictionaryFile(DictionaryInfo dictionary) {
        try {
            File file = new File(dictionary.directory + dictionary.name + ".spr");
            if (!file.isFile()) {throw new FileNotFoundException("spr file not found!");}
            File dat = new File(dictionary.directory + dictionary.name + ".dat");
            if (!dat.isFile()) {throw new FileNotFoundException("dat file not found!");}
            File idx = new File(dictionary.directory + dictionary.name + ".idx");
            if (!idx.isFile()) {throw new FileNotFoundException("idx file not found!");}
            {
                // every segment has an 8-byte record in the spr file
                this.segmentCount = (int) (file.length() / 8);
                this.indexLength = idx.length();
                this.indexFile = new RandomAccessFile(idx, "r");
                this.datFile = new RandomAccessFile(dat, "r");
                this.sprFile = new RandomAccessFile(file, "r");
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void close() throws IOException {
        this.sprFile.close();
        this.indexFile.close();
        this.datFile.close();
    }

    /**
     * A block of length 1 holds only the mask byte and yields an empty string. The bounds check
     * runs before any read, so a bad offset fails with IOException instead of a short read.
     */
    public final String readText(Block block) {
        try {
            int length = block.length;
            if (length <= 0) {
                return "";
            }
            if (block.offset < 0 || length > this.datFile.length() - block.offset) {
                throw new IOException("block out of bounds");
            }
            byte[] data = new byte[length];
            // Seek and read must stay together under the lock, or another thread could move the
            // shared file pointer between them.
            synchronized (this.datFile) {
                this.datFile.seek(block.offset);
                this.datFile.readFully(data, 0, length);
            }
            // the first byte masks the rest of the block
            byte b = data[0];
            for (int i = 1; i < length; i++) {
                data[i] = (byte) (data[i] ^ b);
            }
            return new String(data, 1, length - 1, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public final Segment getSegment(int i) {
        try {
            long nextOffset;
            Block block;
            {
                if (i >= this.segmentCount || i < 0) {
                    throw new IndexOutOfBoundsException("Segment index out of bounds");
                }
                // The last segment has no following record, so its size runs to the end of the idx
                // file; reading 16 bytes here would pass the end of spr. Example: offset 900 in a
                // 1000-byte idx gives 100 bytes.
                if (i == this.segmentCount - 1) {
                    ByteBuffer buf = this.readSprBuffer(i, 8);
                    long offset = buf.getInt(0);
                    int length = buf.getInt(4);
                    block = new Block(length, offset);
                    nextOffset = this.indexLength - offset;
                } else {
                    // Reads this record and the next one; a segment spans from its own offset up
                    // to the next segment's offset. Example: offsets 400 and 520 give a 120-byte
                    // segment.
                    ByteBuffer buf = this.readSprBuffer(i, 16);
                    long offset = buf.getInt(0); // current offset
                    int length = buf.getInt(4); // Block.length
                    block = new Block(length, (long) offset);
                    nextOffset = buf.getInt(8); // next offset
                    int nextLength = buf.getInt(12);
                    if (nextLength < 0) {
                        throw new IllegalArgumentException("block's length must be >=0");
                    } else {
                        nextOffset = nextOffset - offset;
                    }
                }
                // Rejects negative or int-overflowing sizes, and segments that would run past the
                // end of the idx file.
                if (nextOffset < 0 || nextOffset > Integer.MAX_VALUE
                        || block.offset < 0 || block.offset > this.indexLength - nextOffset) {
                    throw new IOException("segment out of bounds");
                }
                int segmentLength = (int) nextOffset;
                SegmentHeader header = new SegmentHeader(i, block, segmentLength);
                byte[] segmentData;
                synchronized (this) {
                    segmentData = new byte[segmentLength];
                    this.indexFile.seek(header.offset);
                    this.indexFile.readFully(segmentData, 0, segmentLength);
                    return new Segment(header, segmentData);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Despite its name, offset is the number of bytes to read, starting at record index times 8;
     * the buffer decodes them little-endian.
     */
    public final ByteBuffer readSprBuffer(int index, int offset) throws IOException {
        byte[] buf = new byte[offset];
        synchronized (this.sprFile) {
            this.sprFile.seek(index * 8L);
            this.sprFile.read(buf, 0, offset);
        }
        return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
