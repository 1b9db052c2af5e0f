package progress;

/**
 * Progress of the dictionary unzip: bytes written so far out of the total. (0, -1) means nothing
 * had to be unzipped.
 */
public final class DownloadProgress {
    public final long total;
    public final long downloaded;

    /**
     * Note the argument order: total comes first, then bytes written.
     */
    public DownloadProgress(long total, long downloaded) {
        this.total = total;
        this.downloaded = downloaded;
    }
}
