package app.model;

/**
 * Request data with a keyword and its SL and TL language values.
 */
public final class TranslateRequest {
    /**
     * The keyword
     */
    public final String keyword;
    /**
     * Source language (SL)
     */
    public final String sourceLang;
    /**
     * Target language (TL)
     */
    public final String targetLang;
    /**
     * All three strings are stored as given. Null or empty values are not checked.
     */
    public TranslateRequest(String keyword, String sourceLang, String targetLang) {
        this.keyword = keyword;
        this.sourceLang = sourceLang;
        this.targetLang = targetLang;
    }
}
