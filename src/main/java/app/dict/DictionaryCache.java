/*
 * Keeps one DictionaryFile per dictionary key, so repeated lookups of a dictionary return the same
 * object. getOrCreateDictionary checks the map first without a lock, then checks again under a
 * lock before creating an entry. The class also holds the dictionary directory under the app's
 * files directory and a sorted dictionary set.
 */
package app.dict;

import android.content.Context;

import java.io.File;
import java.util.Hashtable;
import java.util.TreeSet;

import kotlin.jvm.internal.Intrinsics;
import ltd.kran.dict.Dict;

import app.dictionary.DictionaryInfo;
import app.dictionary.DictionaryFile;
import app.sort.TranslatorComparator;

public final class DictionaryCache {
    public final Context context;
    public final Hashtable dictionaryCacheMap;
    public final TreeSet sortedDictionaries;
    public boolean invalidated;
    public final String dictionaryDirectory;

    public DictionaryCache(Dict context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        String absolutePath = context.getFilesDir().getAbsolutePath();
        String separator = File.separator;
        // The path ends with a separator, so a file name can be appended to it directly.
        this.dictionaryDirectory = absolutePath + separator + "dict" + separator;
        this.dictionaryCacheMap = new Hashtable();
        // The set is ordered by TranslatorComparator with mode 2, and the cache starts out marked
        // invalidated.
        this.sortedDictionaries = new TreeSet(new TranslatorComparator(2));
        this.invalidated = true;
    }

    public final DictionaryFile getOrCreateDictionary(DictionaryInfo dictionary) {
        DictionaryFile dictionaryFile;
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");
        DictionaryFile cached = (DictionaryFile) this.dictionaryCacheMap.get(dictionary.key);
        if (cached != null) {
            return cached;
        }
        // The lock is on DictionaryFile.class, so it is shared by every cache instance. The second
        // lookup makes sure that two threads that both missed above create only one file per key.
        synchronized (DictionaryFile.class) {
            DictionaryFile file = (DictionaryFile) this.dictionaryCacheMap.get(dictionary.key);
            if (file == null) {
                file = new DictionaryFile(dictionary);
                this.dictionaryCacheMap.put(dictionary.key, file);
            }
            dictionaryFile = file;
        }
        return dictionaryFile;
    }
}
