/*
 * Wraps a DatabaseHelper built from the app context and writes favorites and translators through
 * it. Each operation takes its own database reference from the helper and closes it when done, so
 * operations don't share an open handle.
 */
package app.dict.storage;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ltd.kran.dict.Dict;

public final class LocalStore {
    public final DatabaseHelper helper;

    public LocalStore(Dict context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.helper = new DatabaseHelper(context);
    }

    /**
     * Deletes every favorite row with the same keyword and language pair, whatever its id or time,
     * so duplicates of that triple all go.
     */
    public final void removeFavorite(Favorite favorite) {
        Intrinsics.checkParameterIsNotNull(favorite, "favorite");
        try (SQLiteDatabase writableDatabase = this.helper.getWritableDatabase()) {
            writableDatabase.delete("favorite", "keyword=? AND sIdentity=? AND tIdentity=?", new String[]{favorite.keyword, favorite.sIdentity, favorite.tIdentity});
        }
    }

    /**
     * Works as an upsert keyed by identity: it first counts matching translator rows on a read
     * reference, then writes on a separate write reference. For example, if identity "x" is stored
     * with sortFactor 0 and this translator has sortFactor 5, the row is updated to 5 and its
     * stored language identities stay as they were. A new identity gets a row with all four
     * columns.
     */
    public final void saveTranslator(Translator translator) {
        Intrinsics.checkParameterIsNotNull(translator, "translator");
        String identity = translator.identity;
        DatabaseHelper databaseHelper = this.helper;
        boolean exists;
        try (SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase()) {
            try (Cursor cursor = readableDatabase.query("translator", null, "identity=?", new String[]{identity}, null, null, null)) {
                exists = cursor.getCount() > 0;
            }
        }
        if (exists) {
            try (SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sortFactor", translator.sortFactor);
                // Only sortFactor changes for an existing row; identity and the language pair keep
                // their first saved values.
                writableDatabase.update("translator", contentValues, "identity=?", new String[]{identity});
            }
        } else {
            try (SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("identity", identity);
                contentValues.put("sIdentity", translator.sIdentity);
                contentValues.put("tIdentity", translator.tIdentity);
                String str = "sortFactor";
                contentValues.put(str, translator.sortFactor);
                writableDatabase.insert("translator", null, contentValues);
            }
        }
    }
}
