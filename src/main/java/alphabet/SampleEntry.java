package alphabet;

/**
 * A sample word of a letter form, with its Chinese meaning.
 */
public final class SampleEntry {
    /**
     * Fixed at construction; zhCn stays null until it is set.
     */
    public final String text;
    public String zhCn;

    public SampleEntry(String text) {
        this.text = text;
    }
}
