package app.animation;

public enum CacheFileType {

    /** JSON animation file. */
    JSON(".json"),

    /** ZIP archive file. */
    ZIP(".zip");

    /** File extension including the leading dot, used when building cache file names. */
    public final String extension;

    CacheFileType(final String ext) {
        this.extension = ext;
    }

    /**
     * Returns the extension, so a constant can be concatenated straight into a file name.
     */
    @Override
    public final String toString() {
        return extension;
    }
}
