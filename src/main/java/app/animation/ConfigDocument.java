/*
 * Loads an ini-style file into named sections, together with a snapshot of the process environment
 * gathered by running a shell command. The constructor fills both once; afterwards getString and
 * getLong read only the "Dict" section and return null for anything absent. The two static text
 * helpers rewrite strings for the ini format: one strips semicolons, the other turns line breaks
 * into comment lines. Reading failures are swallowed, leaving an empty or partial document rather
 * than an exception.
 */
package app.animation;

import app.dictionary.ConfigEntry;
import app.dictionary.ConfigSection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * The ini document role of FunctionAdapter (its kind 5), taken out of that class, which stays out
 * of the build: sections by name, and in environment the environment variables that values refer to
 * as %name%.
 */
public final class ConfigDocument {
    /**
     * Insertion-ordered and keyed by trimmed section name; a repeated section name replaces the
     * earlier section but keeps its first position.
     */
    public final LinkedHashMap<String, ConfigSection> sections;
    /**
     * A Properties map of variable name to value, partial or empty if the shell command failed.
     */
    public final Object environment;

    /**
     * Deletes every ';' and returns the rest: "a;b;" becomes "ab", and ";;x" becomes "x". Null in
     * gives null out.
     */
    public static String removeSemicolons(ConfigDocument document, String text) {
        if (text != null) {
            while (true) {
                int index = text.indexOf(";");
                if (index < 0) {
                    return text;
                }
                // A leading ';' is cut off, otherwise the text is rebuilt around it; either path
                // removes one ';' per pass until none remain.
                if (index == 0) {
                    index++;
                    text = text.substring(index);
                    continue;
                }
                String head = text.substring(0, index);
                index++;
                text = head + text.substring(index);
            }
        }
        return null;
    }

    // Turns a multi-line text into comment lines starting with ';'.
    public static String normalizeLines(ConfigDocument document, String text) {
        String result;
        if (text == null) {
            result = null;
        } else {
            int index = 0;
            int from = 0;
            // Each pass finds the next break, trying CRLF, then LF, then CR, and rewrites it as
            // CRLF followed by ';'. Trace "a\nb": the break is at 1, text becomes "a\r\n;b", from
            // moves to 3, no further break is found, and the result is ";a\r\n;b\r\n".
            while (index >= 0) {
                index = text.indexOf("\r\n", from);
                int breakLength;
                if (index < 0) {
                    index = text.indexOf("\n", from);
                    if (index < 0) {
                        index = text.indexOf("\r", from);
                    }
                    breakLength = 1;
                } else {
                    breakLength = 2;
                }
                if (index == 0) {
                    int next = breakLength + index;
                    text = ";\r\n" + text.substring(next);
                    // from lands just past the inserted CRLF, so the search never finds the break
                    // it has just written; "\nb" becomes ";\r\nb" with from at 3.
                    from = 3;
                    continue;
                }
                if (index > 0) {
                    String head = text.substring(0, index);
                    int next = breakLength + index;
                    String tail = text.substring(next);
                    // A break at the very end has no tail, so it is dropped rather than turned
                    // into an empty comment line: "a\n" yields ";a\r\n".
                    if (tail != null && !tail.isEmpty()) {
                        head = new StringBuilder(String.valueOf(head)).append("\r\n;").append(tail).toString();
                    }
                    from = next + 1;
                    text = head;
                }
            }
            // A leading ';' is added only if missing, and a CRLF is always appended; an empty text
            // yields ";\r\n".
            result = (text.isEmpty() || text.charAt(0) != ';' ? ";".concat(text) : text) + "\r\n";
        }
        return result;
    }

    /**
     * Close errors are ignored so that a failure closing one reader does not stop the other from
     * being closed.
     */
    public static void closeQuietly(Reader reader) {
        try {
            reader.close();
        } catch (IOException e) {}
    }

    /**
     * Parses the expanded value of key in the "Dict" section; a missing section, key or value, or
     * text that is not a long such as "12a", gives null, since every throwable from parsing is
     * caught.
     */
    public Long getLong(String key) {
        ConfigSection section = sections.get("Dict");
        Long value = null;
        if (section != null) {
            ConfigEntry entry = section.entries.getOrDefault(key, null);
            if (entry != null) {
                try {
                    String text = entry.expandedValue();
                    if (text != null) {
                        value = Long.valueOf(text);
                    }
                } catch (Throwable e) {}
            }
        }
        return value;
    }

    /**
     * Same lookup as getLong without parsing; the value comes back expanded, not raw.
     */
    public String getString(String key) {
        ConfigSection section = sections.get("Dict");
        String value = null;
        if (section != null) {
            ConfigEntry entry = section.entries.getOrDefault(key, null);
            if (entry != null) {
                value = entry.expandedValue();
            }
        }
        return value;
    }

    public ConfigDocument(String name) {
        this.sections = new LinkedHashMap<>();
        // environment variables, read from the platform's shell
        Properties environment = new Properties();
        try {
            Runtime runtime = Runtime.getRuntime();
            // Shell choice by os.name: names containing "windows 9" use command.com, names
            // containing "nt", "windows 2000" or "windows xp" use cmd.exe, and all others run env.
            String osName = System.getProperty("os.name").toLowerCase();
            Process process = runtime.exec(osName.indexOf("windows 9") > -1 ? "command.com /c set"
                    : osName.indexOf("nt") <= -1 && osName.indexOf("windows 2000") <= -1
                    && osName.indexOf("windows xp") <= -1 ? "env" : "cmd.exe /c set");
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String line = output.readLine();
                if (line == null) {
                    break;
                }
                int separator = line.indexOf('=');
                // A line without '=', such as the rest of a multi-line value, names no variable.
                if (separator < 0) {
                    continue;
                }
                // Only the first '=' splits, so a value may itself contain '=': "A=b=c" stores A
                // as "b=c".
                environment.setProperty(line.substring(0, separator), line.substring(separator + 1));
            }
            output.close();
            // Any exception in this block is swallowed, and the variables read so far stay in the
            // map.
            process.waitFor();
        } catch (Exception e) {}
        this.environment = environment;
        try {
            File file = new File(name);
            // A missing path or a directory leaves the document with no sections, though
            // environment is already set.
            if (!file.exists() || !file.isFile()) {
                return;
            }
        } catch (Throwable e) {
            return;
        }
        // ini file: "[section]" headers, "key=value" entries, ';' comment lines
        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            fileReader = new FileReader(name);
            reader = new BufferedReader(fileReader);
            ConfigSection section = null;
            String sectionName = null;
            String comment = null;
            while (reader.ready()) {
                try {
                    // Lines are trimmed before any test, so indented headers, keys and comments
                    // are all recognised.
                    String line = reader.readLine().trim();
                    if (line != null && !line.isEmpty()) {
                        if (line.charAt(0) == ';') {
                            // Consecutive comment lines are joined with CRLF into one comment,
                            // which goes to the next section or key and is then reset: ";a" then
                            // ";b" gives "a\r\nb".
                            if (comment == null || comment.length() == 0) {
                                comment = line.substring(1);
                                continue;
                            }
                            comment = new StringBuilder(comment).append("\r\n")
                                    .append(line.substring(1)).toString();
                            continue;
                        }
                        if (line.startsWith("[") && line.endsWith("]")) {
                            // A section is stored only when the next header arrives or the file
                            // ends, so its entries are all collected first.
                            if (section != null) {
                                sections.put(sectionName.trim(), section);
                            }
                            // The inner text is trimmed for the key: "[ Dict ]" is stored as
                            // "Dict".
                            sectionName = line.substring(1, line.length() - 1);
                            section = new ConfigSection(this, sectionName.trim(), comment);
                            comment = null;
                            continue;
                        }
                        int separator = line.indexOf("=");
                        // A key needs at least one character before '=' and an open section; lines
                        // before the first header, or lines starting with '=', are skipped and
                        // keep any pending comment. "size = 10" gives key "size" and value "10".
                        if (separator > 0 && section != null) {
                            String key = line.substring(0, separator).trim();
                            separator++;
                            section.put(key, line.substring(separator).trim(), comment);
                            comment = null;
                        }
                    }
                } catch (IOException | NullPointerException e) {
                    // A failure on one line drops every section stored so far, and reading carries
                    // on with the next line.
                    sections.clear();
                }
            }
            if (section != null) {
                sections.put(sectionName.trim(), section);
            }
        } catch (IOException | NullPointerException e) {
            // Failures outside the per-line handler also empty the document; any other throwable
            // leaves whatever was already stored.
            sections.clear();
        } catch (Throwable e) {
        } finally {
            // The buffered reader is closed first, then the file reader, each guarded on its own.
            if (reader != null) {
                closeQuietly(reader);
            }
            if (fileReader != null) {
                closeQuietly(fileReader);
            }
        }
    }
}
