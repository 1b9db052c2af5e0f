package language;

/**
 * Language codes compared by language only: "ug", "UG", "ug_CN" and "ug-CN" all match "ug".
 */
public final class LanguageCodes {
    private LanguageCodes() {
    }

    public static boolean matches(String language, String code) {
        if (code == null) {
            return false;
        }
        // A code with no separator is compared whole, and a null code never matches.
        String plain = code.split("[-_]", 2)[0];
        return plain.equalsIgnoreCase(language);
    }
}
