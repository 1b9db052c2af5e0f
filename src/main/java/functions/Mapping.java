/*
 * Pairs a kind number with the directory that unpacked files go to; it only carries the two
 * values.
 */
package functions;

import java.io.File;

/**
 * A target directory for unpacking.
 */
public final class Mapping {
    public final int kind;
    public final File directory;

    public Mapping(int kind, File directory) {
        this.kind = kind;
        this.directory = directory;
    }
}
