package app.dictionary

/**
 * One installed dictionary, read from its .ini file: the language pair and where its
 * .spr/.idx/.dat files lie (directory ends with a separator, name has no extension).
 */
class DictionaryInfo(
    @JvmField val identity: String?,
    sLanguage: String?,
    tLanguage: String?,
    dictionaryDirectory: String?,
    dictionaryFile: String?
) {
    @JvmField val sourceLanguage = sLanguage
    @JvmField val targetLanguage = tLanguage
    /**
     * Directory joined with name and an extension such as .idx gives a file path.
     */
    @JvmField val directory = dictionaryDirectory
    @JvmField val name = dictionaryFile
    /**
     * key and identity always hold the same string.
     */
    @JvmField val key = identity
}
