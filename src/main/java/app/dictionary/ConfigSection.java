/*
 * Holds one named config section and renders it as INI-style text. The output is the optional
 * condition text, then a bracketed name line, then one "key = value" line per entry in insertion
 * order, each ended with CRLF.
 */
package app.dictionary;

import app.animation.ConfigDocument;

import java.util.LinkedHashMap;

/** section of config items. */
public final class ConfigSection {
    public final ConfigDocument dictionary;
    
    /**
     * Keyed by entry key; putting a key that already exists replaces its entry but keeps the key's
     * original place in the output order.
     */
    public final LinkedHashMap<String, ConfigEntry> entries;
    public final String name;
	public final String condition;
	
	public ConfigSection(ConfigDocument dictionary, String name, String condition) {
		this.dictionary = dictionary;
		this.entries = new LinkedHashMap();
		this.name = name;
        this.condition = ConfigDocument.removeSemicolons(dictionary, condition);
    }

    public final void put(String key, String value, String condition) {
        this.entries.put(key, new ConfigEntry(this.dictionary, key, value, condition));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String comment = this.condition;
        // A null condition adds nothing before the header line.
        if (comment != null) {
            builder.append(ConfigDocument.normalizeLines(this.dictionary, comment));
        }
        builder.append("[");
        builder.append(this.name);
        builder.append("]\r\n");
        LinkedHashMap entries = this.entries;
        for (Object key : entries.keySet()) {
            builder.append(((ConfigEntry) entries.get(key)).toString());
            builder.append("\r\n");
        }
        return builder.toString();
    }
}
