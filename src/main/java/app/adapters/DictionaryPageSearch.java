package app.adapters;

import java.util.ArrayList;

import app.dict.AppServices;
import app.dictionary.DictEntry;
import app.dictionary.DictionaryInfo;
import app.dictionary.DictionaryFile;
import app.dictionary.WordDefinitions;
import app.dictionary.WordSearchIterator;
import dict.translate.TranslateWithHint;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 11: one page of a prefix search in a dictionary. Up to hint.size entries that start with
 * the hint, from the start of the matches or, when the hint carries the last shown entry, from
 * the entry after it.
 */
public final class DictionaryPageSearch extends Lambda implements Function1 {
    public final Object receiver;
    public final Object argument;
    public final int kind;

    public DictionaryPageSearch(Object receiver, Object argument, int kind) {
        super(1);
        this.receiver = receiver;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        DictionaryInfo dictionary = (DictionaryInfo) obj;
        Intrinsics.checkNotNullParameter(dictionary, "dictionary");
        TranslateWithHint request = (TranslateWithHint) this.argument;
        // The dictionary file comes from the shared cache, which creates it on first use.
        DictionaryFile file = ((AppServices) this.receiver).getDictionaryCache().getOrCreateDictionary(dictionary);
        WordDefinitions last = request.language;
        // With no last entry the search starts at the first match of the hint; otherwise it starts
        // at that entry.
        WordSearchIterator iterator = new WordSearchIterator(file, request.hint, last == null ? null : last.entry);
        // A resumed search starts at the last shown entry itself, so it is skipped here.
        if (last != null) {
            iterator.next();
        }
        ArrayList page = new ArrayList();
        // Yields at most request.size entries. The page is shorter when next returns null because
        // the matches have run out; a size of 0 gives an empty page.
        for (int i = 0; i < request.size; i++) {
            DictEntry entry = (DictEntry) iterator.next();
            if (entry == null) {
                break;
            }
            // The entry's text block holds its definitions separated by tabs.
            page.add(new WordDefinitions(entry, file.readText(entry.block).split("\t")));
        }
        return page;
    }
}
