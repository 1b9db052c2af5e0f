/*
 * Holds a favorite entry's keyword, source and target language identities and time, in the fields
 * that DatabaseHelper.containsFavorite and LocalStore.removeFavorite match against the favorite
 * table.
 */
package app.dict.storage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Favorite {
    public final String keyword;
    public final String sIdentity;
    public final String tIdentity;
    public final Date time;

    public Favorite(String id, String keyword, String sourceLanguage, String targetLanguage, Date time) {
        // A null keyword, language or time throws here, so every stored field is non-null.
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(sourceLanguage, "sourceLanguage");
        Intrinsics.checkParameterIsNotNull(targetLanguage, "targetLanguage");
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.keyword = keyword;
        this.sIdentity = sourceLanguage;
        this.tIdentity = targetLanguage;
        this.time = time;
    }
}
