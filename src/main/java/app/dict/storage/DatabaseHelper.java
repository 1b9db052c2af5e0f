/*
 * Keeps the app's SQLite database "kran" at schema version 1 with three tables: history and
 * favorite (keyword, source and target language identities, translation, time) and translator
 * (identity key, language pair, sortFactor). Both database getters take an extra reference on the
 * shared SQLiteDatabase before returning it. A caller can therefore close what it got in
 * try-with-resources without closing the connection other callers still use. containsFavorite uses
 * that same pattern for a read-only lookup.
 */
package app.dict.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ltd.kran.dict.Dict;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseHelper(Dict context) {
        super(context, "kran", null, 1);
        this.context = context;
    }

    /**
     * Every user closes the database it gets (try-with-resources), while the tasks run at the same
     * time on the computation threads. Each caller therefore holds its own reference, so one task's
     * close no longer closes the database under another task.
     */
    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = super.getWritableDatabase();
        database.acquireReference();
        return database;
    }

    /**
     * Mirrors getWritableDatabase: each caller gets its own reference, so closing it releases only
     * that reference.
     */
    @Override
    public final synchronized SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase database = super.getReadableDatabase();
        database.acquireReference();
        return database;
    }

    /**
     * IF NOT EXISTS lets onUpgrade call this again without failing on the translator table, which
     * onUpgrade leaves in place.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS history(" +
                "id VARCHAR(16)," +
                "keyword TEXT NOT NULL," +
                "sIdentity VARCHAR(3) NOT NULL," +
                "tIdentity VARCHAR(3) NOT NULL," +
                "translation TEXT," +
                "time DATATIME NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite(" +
                "id VARCHAR(16)," +
                "keyword TEXT NOT NULL," +
                "sIdentity VARCHAR(3) NOT NULL," +
                "tIdentity VARCHAR(3) NOT NULL," +
                "translation TEXT," +
                "time DATATIME NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS translator(" +
                "identity VARCHAR(8) PRIMARY KEY," +
                "sIdentity VARCHAR(3) NOT NULL," +
                "tIdentity VARCHAR(3) NOT NULL," +
                "sortFactor INTEGER DEFAULT 0)");
    }

    /**
     * Drops only history and favorite, so their rows are lost on a version change, while
     * translator rows and their sortFactor values stay.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
    }

    /**
     * A favorite counts as present when any row matches its keyword and both language identities;
     * id, translation and time are ignored, so a duplicate of the same triple still returns true.
     */
    public final boolean containsFavorite(Favorite favorite) {
        try (SQLiteDatabase database = getReadableDatabase()) {
            try (Cursor cursor = database.query("favorite",
                    null,
                    "keyword=? AND sIdentity=? AND tIdentity=?",
                    new String[]{
                            favorite.keyword,
                            favorite.sIdentity,
                            favorite.tIdentity
                    },
                    null,
                    null,
                    null)) {
                return cursor.getCount() > 0;
            }
        }
    }
}
