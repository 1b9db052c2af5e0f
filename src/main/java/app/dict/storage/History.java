/*
 * Holds one history entry: an optional id, the keyword, the source and target language identities
 * and when it happened.
 */
package app.dict.storage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class History {
    public final String id;
    public final String keyword;
    public final String sIdentity;
    public final String tIdentity;
    public final Date time;

    public History(String id, String keyword, String sourceLanguage, String targetLanguage, Date time) {
        // Only id is left unchecked and may be null; a null in any other argument throws before
        // any field is set.
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(sourceLanguage, "sourceLanguage");
        Intrinsics.checkParameterIsNotNull(targetLanguage, "targetLanguage");
        Intrinsics.checkParameterIsNotNull(time, "time");
        this.id = id;
        this.keyword = keyword;
        this.sIdentity = sourceLanguage;
        this.tIdentity = targetLanguage;
        this.time = time;
    }
}
