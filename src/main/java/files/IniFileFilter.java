package files;

import java.io.File;

/**
 * Accepts the dictionary .ini files of a folder.
 */
public final class IniFileFilter implements java.io.FileFilter {
    @Override
    public final boolean accept(File file) {
        // Directories are skipped. The suffix check is case-sensitive, so names ending in .INI are
        // rejected.
        return file.isFile() && file.getName().endsWith(".ini");
    }
}
