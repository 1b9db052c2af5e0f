/*
 * Turns the cursor's current row into a LetterEntry by column name; it does not move the cursor,
 * so the caller must position it on a row first.
 */
package parser;

import alphabet.LetterEntry;
import android.database.Cursor;

/**
 * Reads the current row of a LETTERS cursor.
 */
public final class LetterParser {
    public static LetterEntry parse(Cursor cursor) {
        LetterEntry entry = new LetterEntry();
        // Each column is looked up by name, so the order of columns in the query does not matter.
        entry.id = cursor.getLong(cursor.getColumnIndex("ID"));
        entry.alphabet = cursor.getInt(cursor.getColumnIndex("ALPHABETIC"));
        entry.type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        entry.name = cursor.getString(cursor.getColumnIndex("NAME"));
        entry.spell = cursor.getString(cursor.getColumnIndex("SPELL"));
        entry.soundFile = cursor.getString(cursor.getColumnIndex("SOUND"));
        return entry;
    }
}
