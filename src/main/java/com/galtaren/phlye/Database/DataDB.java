/*
 * Names the data table and its columns and builds Data objects from cursor rows. The three readers
 * differ only in how the cursor is positioned: fromCursor(cursor) uses the current row,
 * oneFromCursor moves to the first row, and fromCursor(cursor, location) moves to the given
 * position.
 */
package com.galtaren.phlye.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.galtaren.phlye.models.Data;

/**
 * Data database table schema
 *
 */

public class DataDB {

    // Database table
    public static final String DATABASE_TABLE = "data";

    // Database table Fields
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";

    public DataDB() {
    }

    public static Data fromCursor(Cursor cursor) {

        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        // A stored 1 means bookmarked; any other value means not bookmarked.
        boolean isBookmarked = true;
        int intbookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED));
        if (intbookmarked != 1) {
            isBookmarked = false;
        }

        Data data = new Data(_id, categoryid, title, isBookmarked);
        return data;
    }

    public static Data oneFromCursor(Cursor cursor) {
        // The cursor must hold at least one row; only the first row is read, and the cursor is
        // left there.
        cursor.moveToFirst();
        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = true;
        int intbookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED));
        if (intbookmarked != 1) {
            isBookmarked = false;
        }

        Data data = new Data(_id, categoryid, title, isBookmarked);
        return data;
    }

    public static Data fromCursor(Cursor cursor, int location) {
        // location is zero-based, so 2 reads the third row; it has to lie between 0 and getCount()
        // - 1.
        cursor.moveToPosition(location);
        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = true;
        int intbookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED));
        if (intbookmarked != 1) {
            isBookmarked = false;
        }

        Data data = new Data(_id, categoryid, title, isBookmarked);
        return data;
    }
}
