package app.dictionary;

import app.animation.ConfigDocument;

import java.util.Properties;

/**
 * A key/value entry of a config section.
 * The value can be a single string or a template string
 * that refers to a property as %name%.
 * @see ConfigEntry#expandedValue() expandedValue()
 * */
public final class ConfigEntry {
    public final ConfigDocument dictionary;
    public final String key;
    public final String value;
    public final String condition;

    public ConfigEntry(ConfigDocument dictionary, String key, String value, String condition) {
        this.dictionary = dictionary;
        this.key = key;
        this.value = value;
        this.condition = ConfigDocument.removeSemicolons(dictionary, condition);
    }

    /**
     * Only the first %name% pair is replaced; a lone %, no %, or an unknown name returns the value
     * unchanged. E.g. "a%x%b" with x=1 gives "a1b".
     */
    public final String expandedValue() {
        String value = this.value;
        int index = value.indexOf("%");
        if (index < 0) {return value;}
        int nextIndex = value.indexOf("%", index + 1);
        if (nextIndex < 0) {return value;}
        String key = value.substring(index + 1, nextIndex);
        // dictionary.environment must be a Properties, or this cast throws.
        String variable = ((Properties) this.dictionary.environment).getProperty(key);
        if (variable == null) {return value;}
        return value.substring(0, index) + variable + value.substring(nextIndex + 1);
    }

    @Override
    public final String toString() {
        String comment = this.condition;
        // No line ending is appended; ConfigSection adds CRLF after each entry.
        return (comment != null ? ConfigDocument.normalizeLines(this.dictionary, comment) : "") + this.key + " = " + this.value;
    }
}
