package zip;

/**
 * Unpack progress in percent.
 */
public final class ZipProgress {
    /**
     * Unpack progress as a whole percent.
     */
    public final int progress;

    public ZipProgress(int progress) {
        this.progress = progress;
    }
}
