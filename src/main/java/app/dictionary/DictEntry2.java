package app.dictionary;

/**
 * One installed dictionary, read from its .ini file: the language pair and where its
 * .spr/.idx/.dat files lie (directory ends with a separator, name has no extension).
 */
public final class DictEntry2 {
    public final String identity;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String directory;
    public final String name;
    public final String key;

    public DictEntry2(String identity, String sLanguage, String tLanguage, String dictionaryDirectory, String dictionaryFile) {
        this.identity = identity;
        this.sourceLanguage = sLanguage;
        this.targetLanguage = tLanguage;
        this.directory = dictionaryDirectory;
        this.name = dictionaryFile;
        this.key = identity;
    }
}
